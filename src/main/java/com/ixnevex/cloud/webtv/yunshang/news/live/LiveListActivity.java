/*
 * Lists live rooms page by page in a ListView inside a SmartRefreshLayout, with pull-down refresh
 * off and load-more on. onCreate binds the views, makes a LiveListPresenter with this activity as
 * its view and calls init, which builds the adapter and listeners and asks for the first page.
 * lastRoomId and lastLiveType form the paging cursor: each page given to showLiveRooms moves it to
 * that page's last item, load-more sends it unchanged, and the reload button resets it to "0","0".
 * Each row's badges and the screen a tap opens depend on its live type, and program rows are split
 * further by getType.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:直播列表界面
 */

@Route("liveList")
public class LiveListActivity extends BaseActivity implements LiveContract.LiveListView {

    @BindView(R.id.title)
    TextView mTitle;//标题
    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_right)
    ImageView titleRight;
    private CommonAdapter<LiveRoomBean> adapter;
    private LiveListPresenter presenter;

    /**
     * Backs the adapter and the click handler's lookup by row index; only changed in place.
     */
    List<LiveRoomBean> liveRooms = new ArrayList<>();
    private String title;//列表标题
    /**
     * Together with lastLiveType this is the cursor for the next page; "0" in both asks for the
     * first page.
     */
    private String lastRoomId = "0";//最后一条直播的id
    private String lastLiveType = "0";// 最后一条直播的类型 默认为 0，

    private void init() {
        titleLeft.setVisibility(View.VISIBLE);
        // Uses the intent's title extra when it is non-empty, otherwise a fixed default heading.
        mTitle.setText(StringUtils.isEmpty(title) ? "直播列表" : title);

        // With refresh disabled, a pull gesture does not reach the onRefresh listener below, so
        // paging moves forward only through load-more.
        mLliveRefresh.setEnableRefresh(false);//是否启用下拉刷新功能
        mLliveRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        mLliveRefresh.setRefreshHeader(new MaterialHeader(this));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(this));

        mLoading.setStatus(LoadingLayout.Loading);
        adapter = new CommonAdapter<LiveRoomBean>(LiveListActivity.this, R.layout.item_lives_list, liveRooms) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, LiveRoomBean item, int position) {
                viewHolder.setText(R.id.item_live_title, item.getTitle());
                // An empty or missing hit count is shown as zero participants.
                String num = item.getHitcount();
                if (!StringUtils.isEmpty(num)) {
                    viewHolder.setText(R.id.item_live_friends, num + "人参与");
                } else
                    viewHolder.setText(R.id.item_live_friends, "0人参与");
                ImageView item_live_logo = (ImageView) viewHolder.getView(R.id.item_live_logo);
                ImageView item_live_tagtype = (ImageView) viewHolder.getView(R.id.item_live_tagtype);
                ImageView item_live_status = (ImageView) viewHolder.getView(R.id.live_status);
                Glide.with(LiveListActivity.this).load(item.getLogo()).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(item_live_logo);
                // Reset to hidden on every bind because ListView reuses row views; only liveNews
                // rows with a matching status make it visible again.
                item_live_status.setVisibility(View.GONE);
                // 直播分类（媒体直播，摄像头直播，互动直播，电台直播，节目），按直播类型判断
                String type = item.getLivetype();
                // 判断 类型
                if ("media".equals(type)) {
                    // media, camera and audio share the TV badge; interactive and liveNews each
                    // have their own, program picks TV or radio by getType, and unmatched types
                    // get the fallback badge.
                    item_live_tagtype.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(type)) {
                    // 摄影头直播类型
                    item_live_tagtype.setImageResource(R.drawable.icon_lives_tv);
                } else if ("interactive".equals(type)) {
                    item_live_tagtype.setImageResource(R.drawable.icon_lives_hulive);

                } else if ("audio".equals(type)) {
                    item_live_tagtype.setImageResource(R.drawable.icon_lives_tv);
                } else if ("program".equals(type)) {
                    // type 为 1 时为视频，否则为音频
                    if ("1".equals(item.getType())) {
                        item_live_tagtype.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        item_live_tagtype.setImageResource(R.drawable.icon_lives_radio);
                    }
                } else if ("liveNews".equals(type)) {
                    // 图文直播
                    item_live_tagtype.setImageResource(R.drawable.icon_lives_media);
                    // The status string must parse as an integer. Statuses 2 and 6 show the live
                    // badge, 3 the ended badge and 7 the review badge; any other value keeps the
                    // badge hidden by the reset above.
                    int status = Integer.parseInt(item.getStatus());
                    switch (status) {
                        case 2:
                            item_live_status.setVisibility(View.VISIBLE);
                            item_live_status.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            item_live_status.setVisibility(View.VISIBLE);
                            item_live_status.setImageResource(R.drawable.icon_lives_end);
                            break;

                        case 6:
                            item_live_status.setVisibility(View.VISIBLE);
                            item_live_status.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 7:
                            item_live_status.setVisibility(View.VISIBLE);
                            item_live_status.setImageResource(R.drawable.icon_lives_review);
                            break;
                    }
                } else {
                    item_live_tagtype.setImageResource(R.drawable.icon_lives_no);
                }
            }
        };
        mLiveRecyclerView.setAdapter(adapter);
        // ButterKnife.bind runs before init, so this listener replaces the debouncing one the
        // binding put on title_left; both end in finish().
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLliveRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the cursor so the request starts again from the first page.
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadLiveRooms(lastRoomId, lastLiveType);
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View retryView) {
                // Retry from the full-screen error or empty state also restarts from the first
                // page.
                mLoading.setReloadButtonText("加载中...");
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadLiveRooms(lastRoomId, lastLiveType);
            }
        });

        mLliveRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Sends the cursor left by the previous page, asking for the items after the last
                // row shown.
                presenter.loadLiveRooms(lastRoomId, lastLiveType);
            }
        });
        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveRoomBean item = liveRooms.get(position);
                // media and audio rows pass getId, while interactive, liveNews and program rows
                // pass getRoomId; camera rows and unmatched types open nothing.
                String type = item.getLivetype();
                // 判断 类型
                if ("media".equals(type)) {
                    Router.build("live_video").with("id", item.getId()).go(LiveListActivity.this);
                } else if ("camera".equals(type)) {
                    // 摄影头直播类型
                } else if ("interactive".equals(type)) {
                    Router.build("room_act")
                            .with("roomId", item.getRoomId())
                            .go(LiveListActivity.this);
                } else if ("audio".equals(type)) {
                    Router.build("live_radio").with("id", item.getId()).go(LiveListActivity.this);
                } else if ("liveNews".equals(type)) {
                    // 图文直播
                    Router.build("teletext_video")
                            .with("id", item.getRoomId() + "").go(LiveListActivity.this);
                } else if ("program".equals(type)) {
                    // type 为 1 时为视频，否则为音频
                    if ("1".equals(item.getType())) {
                        Router.build("live_video").with("id", item.getRoomId() + "").go(LiveListActivity.this);
                    } else {
                        Router.build("live_radio").with("id", item.getRoomId() + "").go(LiveListActivity.this);
                    }
                }

            }
        });
        // First page request; the answer comes back through showLiveRooms, showRefreshResult or
        // showLoadError.
        presenter.loadLiveRooms(lastRoomId, lastLiveType);
    }

    @Override
    public void showLiveRooms(List<LiveRoomBean> data, boolean isRefresh) {
        mLoading.setStatus(LoadingLayout.Success);
        // isRefresh true ends a load-more and appends the page; false ends a refresh and replaces
        // the whole list.
        if (isRefresh) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            liveRooms.clear();
        }
        // The page's last item becomes the next cursor, so data must hold at least one item. For
        // example, a page ending with room 57 of type media makes the next load-more send "57" and
        // "media".
        lastRoomId = data.get(data.size() - 1).getRoomId() + "";
        lastLiveType = data.get(data.size() - 1).getLivetype();
        liveRooms.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshResult(boolean isRefresh) {
        // true only closes the load-more footer and keeps the rows shown; false closes the refresh
        // and switches the mask to the empty state.
        if (isRefresh) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            showEmptyState(mLoading);

        }
    }

    @Override
    public void showLoadError(String msg, boolean isRefresh) {
        // A load-more failure keeps the current rows and shows a toast; a first-page failure
        // covers the list with the error state, whose reload button starts over from the first
        // page.
        if (isRefresh) {
            mLliveRefresh.finishLoadMore();
            showToast2(msg, 4);
        } else {
            mLliveRefresh.finishRefresh();
            showErrorState(msg, mLoading);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_list);
        // From API 23 the status bar is drawn white, and the light-status-bar flag turns its icons
        // dark so they stay readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0修改状态栏颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run after setContentView so the views exist, and before init, which uses them.
        ButterKnife.bind(this);
        presenter = new LiveListPresenter(this);
        // Read before init, which uses it for the heading.
        title = getIntent().getStringExtra("title");
        init();
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each analytics service gets a page end and pause here to pair with the start and resume
        // in onResume, under the same page name.
        StatService.onPause(this);
        StatService.onPageEnd(this, "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "直播列表");
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(this);
    }
}
