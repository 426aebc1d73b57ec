/*
 * Shows a pull-to-refresh, paged list of live rooms and, on a tap, opens a route chosen by the
 * room's livetype. Loading is lazy: the first request runs only once the view exists and the
 * fragment is visible to the user, whichever happens last. Pages come from LiveListPresenter using
 * a cursor of the last shown room's id and livetype, which is reset to "0" for a fresh load. The
 * presenter answers through showLiveRooms, showLoadError or finishRefresh, which end the active
 * gesture and switch the LoadingLayout between its loading, content, error and empty states.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment implements LiveContract.View2 {

    /**
     * Row adapter over liveRooms; it reads that list directly, so changes to liveRooms appear only
     * after notifyDataSetChanged.
     */
    private CommonAdapter<LiveRoomBean> adapter;
    private LiveListPresenter presenter;
    /**
     * Inflated once and returned by later onCreateView calls, so binding, presenter creation and
     * listener setup happen only on the first call.
     */
    private View rootView;
    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    /**
     * Set when the first automatic load starts, so later visibility changes do not reload; after
     * that only pull-to-refresh and the reload button restart from the first page.
     */
    private boolean dataLoaded;
    /**
     * Shown in the header bar; when null or empty the whole header layout is hidden instead.
     */
    private String liveTitle;
    /**
     * Becomes true in onCreateView before initViews, so loadDataIfVisible can fire only once the
     * bound views and the presenter exist.
     */
    private boolean viewCreated;


    /**
     * Backing list of the adapter, in display order; a refresh replaces its contents and a
     * load-more appends to it.
     */
    List<LiveRoomBean> liveRooms = new ArrayList<>();
    /**
     * Paging cursor sent with each request: the room id of the last loaded item, or "0" to ask for
     * the first page.
     */
    private String lastRoomId = "0";
    /**
     * Second half of the cursor, the livetype of the last loaded item, also "0" for a first page.
     */
    private String lastLiveType = "0";

    /**
     * Uses every bound field, so it must run after ButterKnife has bound the root view.
     */
    private void initViews() {
        if (TextUtils.isEmpty(liveTitle)) {
            title_layout.setVisibility(View.GONE);
        } else {
            mTitle.setText(liveTitle);
        }

        mLliveRefresh.setEnableLoadMore(true);
        mLliveRefresh.setEnableRefresh(true);
        mLliveRefresh.setRefreshHeader(new MaterialHeader(getContext()));

        mLliveRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Starts in the loading state; showLiveRooms, showLoadError or finishRefresh later replace
        // it.
        mLoading.setStatus(LoadingLayout.Loading);

        mLiveRecyclerView.setAdapter(adapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.item_lives_list, liveRooms) {
            @Override
            protected void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
                holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
                // The count is shown as given with the suffix appended; a null or empty count is
                // shown as "0".
                String hitcount = liveRoomBean.getHitcount();
                TextView friendsView = (TextView) holder.getView(R.id.item_live_friends);
                if (!StringUtils.isEmpty(hitcount))
                    friendsView.setText(hitcount + "人参与");
                else
                    friendsView.setText("0" + "人参与");


                ImageView logo = (ImageView) holder.getView(R.id.item_live_logo);
                ImageView tagType = (ImageView) holder.getView(R.id.item_live_tagtype);
                ImageView rightMask = (ImageView) holder.getView(R.id.live_status);
                // Loads the logo asynchronously and shows icon_live_no_img if loading fails.
                Glide.with(getContext())
                        .load(liveRoomBean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                        .into(logo);
                // ListView recycles rows, so the badge is hidden first and shown again only for a
                // liveNews room with a matching status; without this a reused row could keep
                // another room's badge.
                rightMask.setVisibility(View.GONE);
                //加载类型
                String livetype = liveRoomBean.getLivetype();
                // The type icon follows livetype; for "program" the type field decides, "1" giving
                // the TV icon and anything else the radio icon, and unmatched types fall back to
                // icon_lives_no.
                if ("media".equals(livetype)) {
                    tagType.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(livetype)) {
                    tagType.setImageResource(R.drawable.icon_lives_no);
                } else if ("interactive".equals(livetype)) {
                    tagType.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("audio".equals(livetype)) {
                    tagType.setImageResource(R.drawable.icon_lives_radio);
                } else if ("program".equals(livetype)) {
                    //1=视频，其余为音频
                    if ("1".equals(liveRoomBean.getType())) {
                        tagType.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        tagType.setImageResource(R.drawable.icon_lives_radio);
                    }
                } else if ("liveNews".equals(livetype)) {
                    tagType.setImageResource(R.drawable.icon_lives_media);
                    //加载状态显示
                    int status = Integer.parseInt(liveRoomBean.getStatus());
                    // status is parsed as a decimal integer, so it must be numeric text; 2 and 6
                    // both show the live badge, 3 and 7 each show their own, and other values
                    // leave the badge hidden.
                    switch (status) {
                        case 2:
                            rightMask.setVisibility(View.VISIBLE);
                            rightMask.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            rightMask.setVisibility(View.VISIBLE);
                            rightMask.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 7:
                            rightMask.setVisibility(View.VISIBLE);
                            rightMask.setImageResource(R.drawable.icon_lives_review);
                            break;
                        case 6:
                            rightMask.setVisibility(View.VISIBLE);
                            rightMask.setImageResource(R.drawable.icon_lives_live);
                            break;
                        default:
                    }

                } else {
                    tagType.setImageResource(R.drawable.icon_lives_no);
                }
            }
        });
        // Pull-to-refresh resets the cursor to "0" so the presenter returns the first page, which
        // showLiveRooms then uses to replace the list.
        mLliveRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadLiveRooms(lastRoomId, lastLiveType);
            }
        });
        // Reload from the error or empty state also starts from the first page, and changes the
        // button text while the request runs.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoading.setReloadButtonText("加载中...");
                lastRoomId = "0";
                lastLiveType = "0";
                presenter.loadLiveRooms(lastRoomId, lastLiveType);
            }
        });
        // Load-more keeps the cursor left by the last showLiveRooms, so the request continues
        // after the last shown room.
        mLliveRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载更多数据
                presenter.loadLiveRooms(lastRoomId, lastLiveType);
            }
        });
        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveRoomBean liveRoomBean = liveRooms.get(position);
                //加载类型
                String livetype = liveRoomBean.getLivetype();
                // Route and extra depend on livetype: media and audio pass getId under "id",
                // interactive passes getRoomId under "roomId", and liveNews and program pass
                // getRoomId as a string under "id".
                if ("media".equals(livetype)) {
                    //默认视频直播
                    Router.build("live_video").with("id", liveRoomBean.getId()).go(LiveListFragment.this);
                } else if ("camera".equals(livetype)) {
                } else if ("interactive".equals(livetype)) {
                    // Interactive, liveNews and program taps are also reported to EventTracker
                    // before navigating.
                    EventTracker.getInstance()
                            .trackEvent("flowScene", "home", "interactivelive");

                    Router.build("room_act").with("roomId", liveRoomBean.getRoomId()).go(LiveListFragment.this);
                } else if ("audio".equals(livetype)) {
                    Router.build("live_radio").with("id", liveRoomBean.getId()).go(LiveListFragment.this);
                } else if ("liveNews".equals(livetype)) {
                    EventTracker.getInstance().trackEvent("flowScene", "home", "teletextDetail");

                    Router.build("teletext_video").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                } else if ("program".equals(livetype)) {
                    EventTracker.getInstance().trackEvent("flowScene", "home", "teletextDetail");

                    //1=视频，其余为音频
                    if ("1".equals(liveRoomBean.getType())) {
                        // A program room of type "1" opens the video route; any other type opens
                        // the radio route with the same id.
                        Router.build("live_video").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                    } else {
                        Router.build("live_radio").with("id", liveRoomBean.getRoomId() + "").go(LiveListFragment.this);
                    }
                }
            }
        });

        // Handles the case where the fragment became visible before its view existed, when
        // setUserVisibleHint could not load because viewCreated was still false.
        loadDataIfVisible();
    }

    /**
     * Ends whichever gesture was active; for a refresh or first load the old rows are cleared
     * before the new page is appended.
     */
    @Override
    public void showLiveRooms(List<LiveRoomBean> liveRoomBeans, boolean isLoadMore) {
        mLoading.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            liveRooms.clear();
        }
        // The new page's last element becomes the next cursor, so a page must hold at least one
        // room. Example: a page ending with room 58 of livetype "audio" makes the next load-more
        // call loadLiveRooms("58", "audio").
        lastRoomId = liveRoomBeans.get(liveRoomBeans.size() - 1).getRoomId() + "";
        lastLiveType = liveRoomBeans.get(liveRoomBeans.size() - 1).getLivetype();
        liveRooms.addAll(liveRoomBeans);

        adapter.notifyDataSetChanged();

    }

    /**
     * Marks data as loaded before the request so repeated visibility changes cannot start a second
     * first-page load.
     */
    private void refreshData() {
        dataLoaded = true;
        lastRoomId = "0";
        lastLiveType = "0";
        presenter.loadLiveRooms(lastRoomId, lastLiveType);
    }

    /**
     * The title is stored in a field, not in fragment arguments.
     */
    public static LiveListFragment newInstance(String title) {
        final LiveListFragment fragment = new LiveListFragment();
        fragment.setLiveTitle(title);
        return fragment;
    }

    /**
     * Loads the first page only when the fragment is visible, its view is created and no automatic
     * load has run; it is called from both initViews and setUserVisibleHint so whichever comes
     * second triggers it.
     */
    public void loadDataIfVisible() {
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            refreshData();
        }
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    /**
     * A failed load-more keeps the rows already shown and only shows a toast; a failed refresh or
     * first load shows the error state, whose reload button retries.
     */
    @Override
    public void showLoadError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            mLliveRefresh.finishRefresh();
            showErrorState(msg, mLoading);
        }

    }

    /**
     * Called when a request ends with no page to show; after a refresh or first load the empty
     * state is shown, while after load-more the rows stay.
     */
    @Override
    public void finishRefresh(boolean isLoadMore) {
        if (isLoadMore) {
            mLliveRefresh.finishLoadMore();
        } else {
            mLliveRefresh.finishRefresh();
            showEmptyState(mLoading);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            // Inflated without a parent, so the root's layout params come from the layout file
            // alone.
            rootView = inflater.inflate(R.layout.fragment_live_list, null);

            ButterKnife.bind(this, rootView);
            viewCreated = true;
            // Created before initViews because initViews may call loadDataIfVisible, which uses
            // the presenter.
            presenter = new LiveListPresenter(this);
            initViews();
        }
        return rootView;
    }


    /**
     * Page end and pause are reported to both analytics SDKs under the same page name that
     * onResume starts, so each page visit pairs up.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "直播列表");
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(getContext());

    }

    /**
     * Visibility may change before or after the view is created; loadDataIfVisible ignores the
     * call until both hold.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDataIfVisible();
        }
    }
}
