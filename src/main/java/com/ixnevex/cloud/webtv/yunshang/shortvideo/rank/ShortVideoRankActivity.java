/*
 * Shows a paged two-column grid of ranked short videos for one rank id, loaded through
 * ShortVideoRankPresenter, which reports back through showVideos or showError. The page field is
 * the next page to fetch: refresh and reload reset it to 1, load-more sends it unchanged, and each
 * successful load increments it. Tapping an item opens the player with the whole loaded list, the
 * tapped position and the next page. Scrolling slides a bottom bar out of or into view, and the
 * shoot button goes through an activity-state, permission and login check before opening a shoot
 * screen.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.SpaceItemDecoration;
import com.weavey.loading.lib.LoadingLayout;
import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 榜单页
 */
@Route("short_video_rank")
public class ShortVideoRankActivity extends BaseActivity implements ShortVideoRankContract.View2 {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    /**
     * Rank kind from the intent: 7 sets the title to the overall board, and 6 makes items show
     * weekly ranking badges. Any other value gets the weekly title with overall badges.
     */
    private int type;
    private String rankId;
    /**
     * Next page number to request, sent to the presenter as a string; it is 1 before the first
     * load.
     */
    private int page = 1;
    private CommonAdapter<ShortVideoBean> adapter;
    private ShortVideoRankPresenter presenter;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged is how the grid updates.
     */
    private List<ShortVideoBean> videoList = new ArrayList<>();
    private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
    /**
     * Set while a bottom bar animation is running so scroll events in that time start no second
     * animation.
     */
    private boolean animating = false;

    @OnClick({R.id.search_btn, R.id.back_btn, R.id.shoot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn: {
                finish();
                break;
            }
            case R.id.search_btn: {
                //搜索
                Router.build("short_video_search").with("type", "all").with("id", rankId).go(this);
                break;
            }
            case R.id.shoot_btn: {
                //新旧拍摄前活动是否已开始检查
                String state = (String) AppContext.getInstance().getParam("short_video_state");
                switch (state) {
                    case "BEGINNING":
                        // Storage, camera and audio permissions are requested before the login
                        // check, so a login prompt only appears once permissions are granted.
                        PermissionUtils.requestPermissions(this, 1, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO},
                                new PermissionUtils.PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted() {
                                        LoginChecker.checkLogin(ShortVideoRankActivity.this, new LoginChecker.LoginCallback() {
                                            @Override
                                            public void onResult(boolean isLogin) {
                                                if (isLogin) {
                                                    //新旧拍摄跳转判断
                                                    if (StringUtils.isNewShoot()) {
                                                        Router.build("short_video_shoot2").with("id", rankId).go(ShortVideoRankActivity.this);
                                                    } else {
                                                        Router.build("short_video_shoot").with("id", rankId).go(ShortVideoRankActivity.this);
                                                    }
                                                } else {
                                                    Toasty.normal(ShortVideoRankActivity.this, "尚未登录或登录已失效！").show();
                                                    NavigationUtils.toLogin(ShortVideoRankActivity.this, 0);
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        // 用户拒绝了权限申请
                                        PermissionUtils.showDeniedDialog(ShortVideoRankActivity.this);
                                    }
                                });
                        break;
                    case "END":
                        showToast2("活动已结束！", 4);
                        break;
                    default:
                        showToast2("活动未开始！", 4);
                        break;
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_rank);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏底色白色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏字体黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The presenter is created before any load is triggered, and the intent extras are read
        // before initViews because the title and badge choice depend on type.
        presenter = new ShortVideoRankPresenter(this);
        type = getIntent().getIntExtra("type", 0);
        rankId = getIntent().getStringExtra("id");
        initViews();
        // Must follow initViews: setListeners registers the item click listener on the adapter
        // that initViews creates.
        setListeners();
        // First load asks for page "1"; showVideos or showError ends it.
        presenter.loadVideos(type, rankId, page + "");
    }

    private void initViews() {
        if (type == 7) {
            title.setText("总榜");
        } else {
            title.setText("周榜");
        }
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.addItemDecoration(new SpaceItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        adapter = new CommonAdapter<ShortVideoBean>(ShortVideoRankActivity.this, R.layout.item_short_video_home, videoList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                holder.setText(R.id.summary, bean.getTitle());
                holder.setText(R.id.user_nickname, bean.getUserNickName());
                holder.setText(R.id.hot_value, bean.getScore() + "");
                holder.setText(R.id.tagName, bean.getTagName());
                ImageView rankTag = (ImageView) holder.getView(R.id.rank_tag);
                // Cleared first because holders are reused; items ranked below third would
                // otherwise keep a badge from an earlier item.
                rankTag.setImageDrawable(null);
                // Only ranks 1 to 3 get a badge, taken from the weekly ranking when type is 6 and
                // from the overall ranking otherwise.
                if (type == 6) {
                    switch (bean.getwRanking()) {
                        case 1:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top1);
                            break;
                        case 2:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top2);
                            break;
                        case 3:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top3);
                            break;
                    }
                } else {
                    switch (bean.getmRanking()) {
                        case 1:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top1);
                            break;
                        case 2:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top2);
                            break;
                        case 3:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top3);
                            break;
                    }
                }
                final ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(ShortVideoRankActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);
                final RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoRankActivity.this)
                        .load(bean.getUserLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(avatar);
            }
        };
        recycleView.setAdapter(adapter);
    }

    private void setListeners() {
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; showVideos then replaces the list instead of
                // appending.
                page = 1;
                presenter.loadVideos(type, rankId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: page already points past the last loaded page because showVideos
                // incremented it.
                presenter.loadVideos(type, rankId, page + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Shows a loading label on the retry button; showVideos and showError set it back
                // to the retry text.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadVideos(type, rankId, page + "");
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                toggleBottomBar(dy);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The full loaded list, not only the tapped item, is passed so the player can page
                // through it; the cast works because the list is an ArrayList.
                bundle.putSerializable("bean", (Serializable) videoList);
                Router.build("short_video_play")
                        .with("actId", rankId)
                        .with("list", bundle)
                        .with("position", position)
                        .with("page", page)
                        .with("type", type)
                        .go(ShortVideoRankActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Vertical scroll deltas past 10 pixels either way move the bar by 70dp; smaller movement is
     * ignored. Status is switched before the animation starts, and the bar only moves when the
     * status is opposite to the direction, so repeated scroll events cannot push the bar twice.
     * Because translationYBy is relative, collapse and expand must alternate for the bar to return
     * to its place.
     */
    public void toggleBottomBar(int dy) {
        if (!animating) {
            // Scrolling the content up, with dy above 10, slides the bar 70dp down out of view.
            if (dy > 10) {
                if (bottomBarStatus == BottomBarStatus.EXPAND) {
                    bottomBarStatus = BottomBarStatus.COLLAPSED;
                    ViewCompat.animate(bottomBar).translationYBy(StringUtils.dp2px(ShortVideoRankActivity.this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(View view) {
                            animating = false;
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }

                        @Override
                        public void onAnimationStart(View view) {
                            animating = true;
                        }
                    });
                }
            } else if (dy < -10) {
                if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
                    bottomBarStatus = BottomBarStatus.EXPAND;
                    ViewCompat.animate(bottomBar).translationYBy(-StringUtils.dp2px(ShortVideoRankActivity.this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(View view) {
                            animating = false;
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }

                        @Override
                        public void onAnimationStart(View view) {
                            animating = true;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(msg);
            // The image is chosen by text in the message: "网络" gives the network image, "暂无" gives
            // the empty-content image, and any other message gives the generic error image.
            if (msg.contains("网络")) {
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }

    @Override
    public void showVideos(List<ShortVideoBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        page++;
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            videoList.clear();
        }
        videoList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Tracks whether the bottom bar is shown or slid away, starting as shown.
     */
    private enum BottomBarStatus {
        EXPAND,
        COLLAPSED,
    }
}
