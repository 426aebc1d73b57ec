/*
 * Shows a paginated, pull-to-refresh list of practice trend posts for one channel, and loads it
 * only once the fragment's view exists and the fragment is visible to the user. Both onCreateView
 * and setUserVisibleHint lead into loadIfVisible, which runs initialize a single time to build the
 * adapter, wire the listeners and request page 1 from the TrendPresenter. The presenter answers
 * through onDataLoaded or onError, which close the refresh indicators, set the loading mask state
 * and update the shared trends list and pageIndex. Each row shows text plus a single image, a
 * nine-cell image grid or a video cover, chosen from the post's content type and image count.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineGridAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PracticeTrendFragment extends BaseFragment implements TrendContract.TrendView {

    /**
     * Reads directly from trends, so changing that list and calling notifyDataSetChanged is how
     * rows are updated.
     */
    private CommonAdapter<PracticeTrendBean> adapter;
    private String channelId;
    /**
     * Set at the start of initialize and checked by loadIfVisible, so views, listeners and the
     * first request are set up once per instance.
     */
    private boolean initialized;
    /**
     * True once the first onCreateView has bound the views, because setUserVisibleHint(true) can
     * arrive before any view exists.
     */
    private boolean viewCreated;
    @BindView(R.id.load_mask) LoadingLayout loadMask;
    @BindView(R.id.recycle_view) RecyclerView recycleView;
    @BindView(R.id.refresh) SmartRefreshLayout refresh;
    private TrendPresenter presenter;
    /**
     * Cached so a later onCreateView returns the same view without inflating, binding or creating
     * a presenter again.
     */
    private View rootView;
    /**
     * Backing list shared with the adapter: a first-page result replaces its contents and a
     * load-more result is appended to them.
     */
    private List<PracticeTrendBean> trends = new ArrayList<>();
    /**
     * Next page number to request, sent as a string. Refresh and reload reset it to 1, and each
     * successful load raises it by one; after page 1 arrives it is 2, so the next load-more asks
     * for "2".
     */
    private int pageIndex = 1;
    /**
     * Passed unchanged to every presenter request.
     */
    private boolean forceRefresh = false;

    /**
     * Wraps each URL in an Image with zero width and height. Both callers pass a list already
     * checked to be non-null and non-empty.
     */
    private List<Image> convertToImages(List<PracticeTrendBean.Images> imgs) {
        List<Image> list = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            list.add(new Image(imgs.get(i).getUrl(), 0, 0));
        }
        return list;
    }

    /**
     * Must run after ButterKnife binding and presenter creation, because it uses loadMask, refresh
     * and presenter. It shows the loading state until the first page answers.
     */
    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(true);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refresh.setRefreshFooter(footer);
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        refresh.setRefreshHeader(materialHeader);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeTrendBean>(getContext(), R.layout.item_practice_trend, trends) {
            @Override
            protected void convert(ViewHolder holder, final PracticeTrendBean bean, int position) {
                holder.setText(R.id.author, bean.getAuthor());
                holder.setText(R.id.date, DateUtils.formatTime(bean.getCreateDate()));
                holder.setText(R.id.content, bean.getContent());
                final ImageView videoCover = (ImageView) holder.getView(R.id.video_cover);
                final RelativeLayout videoLayout = (RelativeLayout) holder.getView(R.id.video_layout);
                final ImageView singleImage = (ResizableImageView) holder.getView(R.id.single_image);
                final NineLayout nineLayout = (NineLayout) holder.getView(R.id.nine_layout);
                // Type 0 is an image post laid out by image count: one image uses single_image,
                // two or more use the grid, and a null or empty list hides all media. Every branch
                // sets all three media views because a recycled row keeps the previous post's
                // visibility.
                if (bean.getContentType() == 0) {
                    holder.setVisible(R.id.video_layout, false);
                    if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                        if (bean.getImgs().size() == 1) {
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, true);
                            holder.setVisible(R.id.nine_layout, false);
                            Glide.with(PracticeTrendFragment.this)
                                    .load(bean.getImgs().get(0).getUrl())
                                    .apply(new RequestOptions()
                                            .error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(singleImage);
                            // Opens the image browser at index 0 with the one URL.
                            singleImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Image> images = convertToImages(bean.getImgs());
                                    ArrayList<String> strings = new ArrayList<String>();
                                    for (int i = 0; i < images.size(); i++) {
                                        strings.add(images.get(i).getUrl());
                                    }
                                    ImageBrowser.show(PracticeTrendFragment.this.getContext(), v, 0, strings);
                                }
                            });
                        } else {
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, false);
                            holder.setVisible(R.id.nine_layout, true);
                            nineLayout.setGap(10);
                            // A new grid adapter is set on each bind, so a recycled row never
                            // shows the previous post's images.
                            List<Image> images = convertToImages(bean.getImgs());
                            nineLayout.setAdapter(new NineImageAdapter(getActivity(), images));
                            // Rebuilds the URL list from the bound post on each tap and opens the
                            // browser at the tapped cell.
                            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    ArrayList<String> images = new ArrayList<>();
                                    for (int i = 0; i < bean.getImgs().size(); i++) {
                                        images.add(bean.getImgs().get(i).getUrl());
                                    }
                                    ImageBrowser.show(PracticeTrendFragment.this.getContext(), view, position, images);
                                }
                            });
                        }
                    } else {
                        holder.setVisible(R.id.video_layout, false);
                        holder.setVisible(R.id.single_image, false);
                        holder.setVisible(R.id.nine_layout, false);
                    }
                } else if (bean.getContentType() == 1) {
                    holder.setVisible(R.id.video_layout, true);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                    if (bean.getImgs() != null && bean.getImgs().size() > 1) {
                        if (bean.getImgs().get(0).getType() == 0) {
                            Glide.with(PracticeTrendFragment.this)
                                    .load(bean.getImgs().get(0).getUrl())
                                    .apply(new RequestOptions()
                                            .error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(videoCover);
                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.build("video_empty_control")
                                            .with("IntentKey_VideoUrl", bean.getImgs().get(1).getUrl())
                                            .with("IntentKey_VideoCover", bean.getImgs().get(0).getUrl())
                                            .go(PracticeTrendFragment.this);
                                }
                            });
                        } else {
                            Glide.with(PracticeTrendFragment.this)
                                    .load(bean.getImgs().get(1).getUrl())
                                    .apply(new RequestOptions()
                                            .error(R.drawable.cover_normal_default)
                                            .placeholder(R.drawable.cover_normal_default))
                                    .into(videoCover);
                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.build("video_empty_control")
                                            .with("IntentKey_VideoUrl", bean.getImgs().get(0).getUrl())
                                            .with("IntentKey_VideoCover", bean.getImgs().get(1).getUrl())
                                            .go(PracticeTrendFragment.this);
                                }
                            });
                        }
                    } else {
                        holder.setVisible(R.id.video_layout, false);
                    }
                } else {
                    holder.setVisible(R.id.video_layout, false);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                }
            }
        };
        // The adapter is attached before the first request, so the first results fill a list that
        // is already shown.
        recycleView.setAdapter(adapter);
        presenter.loadTrendList(channelId, pageIndex + "", forceRefresh);
    }

    private void initialize() {
        // The flag is set before the work, so a nested loadIfVisible call during setup cannot
        // start it a second time.
        initialized = true;
        initViews();
        setListeners();
    }

    /**
     * The channel and refresh flag are stored on the instance and also kept in the arguments
     * Bundle so they survive recreation.
     */
    public static PracticeTrendFragment newInstance(String channelId, boolean forceRefresh) {
        PracticeTrendFragment fragment = new PracticeTrendFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putBoolean("forceRefresh", forceRefresh);
        fragment.setArguments(args);
        // Setting the fields here makes channelId non-null, so onCreateView reads the arguments
        // only when the fields are empty, as after recreation.
        fragment.setChannelId(channelId);
        fragment.setForceRefresh(forceRefresh);
        return fragment;
    }

    /**
     * Reload and pull-to-refresh both restart at page 1. Load-more sends the current pageIndex,
     * which onDataLoaded has already moved past the last page received.
     */
    private void setListeners() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Shows a loading label on the reload button while the request runs; onDataLoaded
                // and onError both set the retry label again.
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                presenter.loadTrendList(channelId, pageIndex + "", forceRefresh);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadTrendList(channelId, pageIndex + "", forceRefresh);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadTrendList(channelId, pageIndex + "", forceRefresh);
            }
        });
    }

    /**
     * Initializes the page once, when its view exists and it is visible to the user.
     */
    public void loadIfVisible() {
        // Whichever of view creation or visibility comes last triggers setup; any later call does
        // nothing.
        if (getUserVisibleHint() && viewCreated && !initialized) {
            initialize();
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onError(String s, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (s.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(s);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(s);
            }
        }
    }

    @Override
    public void onDataLoaded(List<PracticeTrendBean> bean, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            trends.clear();
        }
        pageIndex++;
        trends.addAll(bean);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Arguments are read only when newInstance's direct setters have not filled the
            // fields.
            if (channelId == null && getArguments() != null) {
                channelId = getArguments().getString("channelId");
                forceRefresh = getArguments().getBoolean("forceRefresh");
            }
            // Inflating with no parent drops the root's layout params, which is what the
            // InflateParams suppression covers.
            View view = inflater.inflate(R.layout.fragment_practice_trend, null);
            ButterKnife.bind(this, view);
            rootView = view;
            viewCreated = true;
            // The presenter must exist before loadIfVisible, because initViews and the listeners
            // call it.
            presenter = new TrendPresenter(this);
            loadIfVisible();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    /**
     * Feeds the post's Image list to the NineLayout grid and builds each cell as a center-cropped
     * image with rounded corners of 4.
     */
    class NineImageAdapter extends NineGridAdapter {

        NineImageAdapter(Context context, List<Image> imageInfo) {
            super(context, imageInfo);
        }

        @Override
        public int getItemCount() {
            // Returns a count of zero when no list is set.
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public Object getItem(int i) {
            return imageList == null ? null : imageList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public String getItemUrl(int i) {
            return getItem(i) == null ? null : ((Image) getItem(i)).getUrl();
        }

        @Override
        public View createItemView(int position, View view) {
            ImageView imageView = new ImageView(PracticeTrendFragment.this.getContext());
            Glide.with(PracticeTrendFragment.this.getContext())
                    .load(imageList.get(position).getUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default)
                            .centerCrop()
                            .transform(new RoundedCornersTransform(4)))
                    .into(imageView);
            return imageView;
        }
    }
}
