/*
 * Shows one channel's short videos as a paged list with pull-to-refresh and load-more. Each row
 * has an inline player, a share action, a comment action and up to three tags. The view calls
 * SmallVideoPresenter.loadData with the channel and a page number. The presenter answers through
 * the view-contract callbacks, which stop the refresh and load-more animations and switch the
 * loading mask between loading, success, error, empty and no-network. The page counter is shared
 * by the reload, refresh and load-more listeners, is reset to 1 by the first two, and is
 * incremented only in onDataLoaded. GSYVideoManager playback is paused, resumed and released from
 * the fragment's lifecycle callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment2;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.video.smallvideo.QYSVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SmallVideoFragment extends BaseFragment2 implements SmallVideoContract.SmallVideoView {
    public static final String TAG = "SV";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.activity_list_video)
    RelativeLayout activityListVideo;

    private SmallVideoPresenter presenter;
    private String channelId;
    private CommonAdapter<NewsBean> adapter;
    private List<NewsBean> newsList;
    /**
     * Next page to request. Example: the first load asks for "1" and its success sets this to 2,
     * so a following load-more asks for "2".
     */
    private int page = 1;

    /**
     * Runs on every onCreateView, even when rootView is reused. Each call makes a new presenter,
     * list and adapter, and requests page 1 again.
     */
    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new SmallVideoPresenter(this);
        newsList = new ArrayList<>();
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // 1 is RecyclerView.VERTICAL.
        llm.setOrientation(1);
        recyclerView.setLayoutManager(llm);
        adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.item_small_video, newsList) {
            @Override
            protected void convert(ViewHolder holder, final NewsBean newsBean, int position) {
                final TextView shareTv = (TextView) holder.getView(R.id.item_share);
                shareTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share dialog opens only after write-storage permission is granted. A
                        // denial shows the permission explanation dialog instead.
                        PermissionUtils.requestPermissions(SmallVideoFragment.this.getActivity(), 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onPermissionGranted() {
                                new ShareDialog(SmallVideoFragment.this.getActivity(), newsBean.getID(), newsBean.getTitle(), newsBean.getLogo(), "", "", 4).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                PermissionUtils.showDeniedDialog(SmallVideoFragment.this.getContext());
                            }
                        });
                    }
                });

                TextView commentTv = (TextView) holder.getView(R.id.item_comment);
                // The comment count is shown only when it is non-empty and not "0". Otherwise the
                // row shows a fixed label.
                if (StringUtils.isNotEmpty(newsBean.getComment()) && !"0".equals(newsBean.getComment())) {
                    commentTv.setText(newsBean.getComment());
                } else {
                    commentTv.setText("评论");
                }
                commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the small-video detail route for this item's ID.
                        Router.build("detail_smallvideo").with("newsId", newsBean.getID()).go(SmallVideoFragment.this.getContext());

                    }
                });

                final QYSVideoPlayer jzVideoPlayerStandard = (QYSVideoPlayer) holder.getView(R.id.video_player);
                // Each bind makes a new thumbnail ImageView. Glide fills it from the item's logo
                // and uses the default cover while loading and on error.
                ImageView imageView = new ImageView(SmallVideoFragment.this.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.cover_video_default)
                        .error(R.drawable.cover_video_default)
                        .centerCrop();
                Glide.with(SmallVideoFragment.this).load(newsBean.getLogo()).apply(options).into(imageView);
                jzVideoPlayerStandard.setThumbImageView(imageView);
                jzVideoPlayerStandard.setRotateViewAuto(false);
                jzVideoPlayerStandard.setLockLand(true);

                jzVideoPlayerStandard.setPlayTime(newsList.get(position).getDuration());
                jzVideoPlayerStandard.setUp(newsBean.getLink(), true, newsBean.getTitle());

                jzVideoPlayerStandard.setPlayNum(newsBean.getClickCount());
                // The back button shows only while this player is in fullscreen.
                if (jzVideoPlayerStandard.isIfCurrentIsFullscreen()) {
                    jzVideoPlayerStandard.getBackButton().setVisibility(View.VISIBLE);
                } else {
                    jzVideoPlayerStandard.getBackButton().setVisibility(View.GONE);
                }
                jzVideoPlayerStandard.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jzVideoPlayerStandard.startWindowFullscreen(SmallVideoFragment.this.getContext(), true, true);
                    }
                });
                //标签展示
                TextView tagOneTv = (TextView) holder.getView(R.id.tag_one);
                TextView tagTwoTv = (TextView) holder.getView(R.id.tag_two);
                TextView tagThreeTv = (TextView) holder.getView(R.id.tag_three);

                // Clears any pending layout listener stored by an earlier bind of this recycled
                // row. showTagWhenLaidOut acts only if the tag still holds its own listener, so a
                // stale listener then does nothing.
                tagTwoTv.setTag(null);
                // All three tags start hidden so a recycled row keeps none of the previous item's
                // tags.
                tagOneTv.setVisibility(View.GONE);
                tagTwoTv.setVisibility(View.GONE);
                tagThreeTv.setVisibility(View.GONE);

                List<NewsBean.Tag> tags = newsBean.getTags();
                if (tags != null && tags.size() > 0) {
                    // Caps the tags at three. Example: 5 tags show the first 3, and 2 tags fill
                    // only the first two views.
                    int maxTagCount = tags.size() > 3 ? 3 : tags.size();

                    for (int i = 0; i < maxTagCount; i++) {
                        String tagName = tags.get(i).getTagName();

                        switch (i) {
                            case 0:
                                tagOneTv.setText(tagName);
                                tagOneTv.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tagTwoTv.setText(tagName);
                                tagTwoTv.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                // The third tag needs the second tag's right edge. A width of 0
                                // or a pending layout means that row's layout is not current, so
                                // the check waits for layout.
                                if (tagTwoTv.getWidth() != 0 && !tagTwoTv.isLayoutRequested()) {
                                    showTagIfFits(tagTwoTv, tagThreeTv, tagName);
                                } else {
                                    showTagWhenLaidOut(tagTwoTv, tagThreeTv, tagName);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    tagOneTv.setVisibility(View.GONE);
                    tagTwoTv.setVisibility(View.GONE);
                    tagThreeTv.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        page = 1;
        presenter.loadData(channelId, page + "");

    }

    //标签展示
    private void showTagWhenLaidOut(final TextView tagTwo, final TextView tagThree, final String tagName) {
        // Defers the fit check until the next global layout, when tagTwo's position and its
        // container's width are set.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener run once.
                tagTwo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Only the latest listener stored on tagTwo may show the tag. A rebind that clears
                // or replaces the tag turns this one into a no-op.
                if (tagTwo.getTag() == this) {
                    showTagIfFits(tagTwo, tagThree, tagName);
                }
            }
        };
        // The listener is stored as tagTwo's tag so a later bind can supersede it.
        tagTwo.setTag(listener);
        tagTwo.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    //标签判断
    private void showTagIfFits(TextView tagTwo, TextView tagThree, String tagName) {
        // Requires tagTwo's parent to be a LinearLayout, or the cast throws ClassCastException.
        LinearLayout tagContainer = (LinearLayout) tagTwo.getParent();
        // Free space is the part of the container to the right of tagTwo, in the container's own
        // coordinates.
        int spaceAvailable = tagContainer.getWidth() - tagTwo.getRight();
        float byteWidth = StringUtils.dp2px(getContext(), 18.0F);
        float textSize = tagThree.getPaint().measureText(tagName);
        // The third tag appears only if its text width fits in the free space minus an 18dp
        // margin. Example: a 300px container with tagTwo ending at 200 leaves 100. With an 18dp
        // margin of 54px, a 40px text is shown and a 50px text stays hidden.
        if (spaceAvailable - byteWidth >= textSize) {
            tagThree.setText(tagName);
            tagThree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The channel goes into the arguments as well as the field. onCreateView reads it back from
     * the arguments when the view is first inflated.
     */
    public static SmallVideoFragment newInstance(String channelIndex) {
        SmallVideoFragment mFragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelIndex);
        mFragment.setArguments(args);
        mFragment.setChannelId(channelIndex);
        return mFragment;
    }

    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows a loading label while the request runs.
                loadMask.setReloadButtonText("加载中...");
                // Reload and refresh both restart at page 1, so the response replaces the list.
                page = 1;
                presenter.loadData(channelId, page + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadData(channelId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset the counter, so it asks for the page after the last one
                // received.
                presenter.loadData(channelId, page + "");
            }
        });
    }

    private void setChannelId(String id) {
        this.channelId = id;
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hiding the fragment makes the same GSYVideoManager.onPause() call as onPause.
        if (!visible) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * 全屏判断
     */
    public boolean isVideoFullscreen() {
        // GSYVideoManager.backFromWindowFull returns true when it closed a fullscreen player
        // window. A caller can then treat the back press as handled.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is kept across view recreation. Inflation, view binding and reading the channel
        // argument happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smallvideo, container, false);
            ButterKnife.bind(this, rootView);
            Bundle args = getArguments();
            if (args != null) {
                channelId = args.getString("channelId");
            }
        }
        // Unlike the block above, these run on every call, so the adapter and listeners are
        // rebuilt and page 1 is reloaded.
        initViews();
        setListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onLoadFinished(String info) {
        // Stops both animations, because the call may end either a refresh or a load-more.
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showError(String error) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String empty) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyText(empty);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String empty) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(empty);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Stops both animations but leaves the mask state as it was.
     */
    @Override
    public void showToast(String toast) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataLoaded(List<NewsBean> newsList, boolean loadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        page++;
        if (loadMore) {
            // The parameter shadows the field. this.newsList is the list the adapter was built
            // with, so it is changed in place rather than reassigned.
            this.newsList.addAll(newsList);
        } else {
            this.newsList.clear();
            this.newsList.addAll(newsList);
        }
        // Rebinds every row. Each rebind also resets its tag views and pending listeners.
        adapter.notifyDataSetChanged();
    }

}
