/*
 * Shows a list of activities in a pull-to-refresh RecyclerView, with a loading mask for the
 * loading, empty and error states. onCreateView builds the views once, makes a presenter and calls
 * lazyLoad, which asks the presenter for data only when the fragment is visible, its view exists
 * and nothing has been loaded yet. The presenter answers through showData, showEmpty or showError,
 * which stop the refresh header and switch the mask. Tapping a row routes to a vote or offline
 * screen depending on the item's type, and onResume/onPause report page start and end to two
 * analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.ixnevex.cloud.webtv.yunshang.view.ItemActivityStateBar;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ActivityListFragment extends BaseFragment implements ActivityListContract.ActivityListView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    /**
     * Created in onCreateView and never replaced; reload, pull-to-refresh and the first load all
     * go through it.
     */
    private ActivityListPresenter presenter;

    /**
     * Wraps adapter so the common empty layout is shown when the list has no rows.
     */
    private EmptyWrapper wrapperAdapter;
    private CommonAdapter adapter;
    /**
     * The same list object is handed to the adapter, so showData must change it in place rather
     * than assign a new list.
     */
    private List<ActivityListBean> activities;
    private String title;
    /**
     * viewCreated and dataLoaded, with the visible hint, are the three conditions checked by
     * lazyLoad.
     */
    private boolean viewCreated;
    private boolean dataLoaded;
    /**
     * Cached so a second onCreateView returns the already built view instead of inflating and
     * binding again.
     */
    private View rootView;
    private RequestOptions requestOptions;

    /**
     * The title is kept in a field and in the arguments, so a recreated fragment gets it back. A
     * null or empty title hides the title bar in initViews.
     */
    public static ActivityListFragment newInstance(String title) {
        ActivityListFragment activityListFragment = new ActivityListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        activityListFragment.setArguments(args);
        activityListFragment.setTitle(title);
        return activityListFragment;
    }

    private void initViews() {
        // The mask stays in the loading state until the presenter calls one of showData, showEmpty
        // or showError.
        loadingMask.setStatus(LoadingLayout.Loading);
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        activities = new ArrayList<>();
        requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default);

        refresh.setEnableRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Only pull-down refresh is enabled; each refresh reloads and replaces the whole list,
        // with no paging.
        refresh.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CommonAdapter<ActivityListBean>(getContext(), R.layout.item_activity_list, activities) {
            @Override
            protected void convert(ViewHolder holder, ActivityListBean activityListBean, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                // A null name is shown as empty text rather than passed to setText.
                title.setText(activityListBean.getName() == null ? "" : activityListBean.getName());

                ImageView cover = (ImageView) holder.getView(R.id.cover);
                Glide.with(ActivityListFragment.this.getContext()).load(activityListBean.getPosterUrl()).apply(requestOptions).into(cover);

                ItemActivityStateBar statebar = (ItemActivityStateBar) holder.getView(R.id.statebar);
                // Status "2" passes false to the state bar and uses the darker title colour; any
                // other status, including null, passes true and the gray colour.
                if ("2".equals(activityListBean.getStatus())) {
                    // The join number is turned into text by concatenation, e.g. 12 becomes "12";
                    // a null end time becomes "".
                    statebar.setState("" + activityListBean.getJoinNumber(), activityListBean.getEndTime() != null ? activityListBean.getEndTime() : "", false);
                    title.setTextColor(ActivityListFragment.this.getContext().getResources().getColor(R.color.global_black_lv1));
                } else {
                    statebar.setState("" + activityListBean.getJoinNumber(), activityListBean.getEndTime() != null ? activityListBean.getEndTime() : "", true);
                    title.setTextColor(ActivityListFragment.this.getContext().getResources().getColor(R.color.global_gray_lv2));
                }
            }
        };
        wrapperAdapter = new EmptyWrapper(adapter);
        wrapperAdapter.setEmptyView(R.layout.layout_common_emptyview);

        recyclerView.setAdapter(wrapperAdapter);
    }

    private void loadData() {
        // Set before the request, so later visibility changes never start a second automatic load
        // even if this one fails; retries go through reload or refresh.
        dataLoaded = true;
        presenter.getActivityList();
    }

    private void setListeners() {
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retries call the presenter directly and do not check or change dataLoaded.
                presenter.getActivityList();
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes activities directly, so it must match the row order that
                // showData put in the list.
                ActivityListBean activityListBean = activities.get(position);
                // Only types "1" and "2" navigate; any other type does nothing, and only type "1"
                // passes the open-sign-up value.
                switch (activityListBean.getType()) {
                    case "1"://投票
                        Router.build("activity_vote")
                                .with("title", activityListBean.getName())
                                .with("type", activityListBean.getType())
                                .with("cover", activityListBean.getPosterUrl())
                                .with("id", "" + activityListBean.getID())
                                .with("person", "" + activityListBean.getJoinNumber())
                                .with("isopen", activityListBean.getOpenSignUp())
                                .go(ActivityListFragment.this);
                        break;
                    case "2":
                        Router.build("activity_offline")
                                .with("title", activityListBean.getName())
                                .with("type", activityListBean.getType())
                                .with("cover", activityListBean.getPosterUrl())
                                .with("id", "" + activityListBean.getID())
                                .with("person", "" + activityListBean.getJoinNumber())
                                .go(ActivityListFragment.this);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getActivityList();
            }
        });
    }

    public void lazyLoad() {
        // getUserVisibleHint is true by default, so outside a pager the first call from
        // onCreateView loads at once; inside one, setUserVisibleHint(true) triggers it later.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void showEmpty(String message) {
        // Each presenter callback finishes the refresh so the header stops spinning whether the
        // answer is data, empty or an error.
        refresh.finishRefresh();
        // The message argument is not shown; the empty state always uses blank text and a fixed
        // image.
        loadingMask.setEmptyText("");
        loadingMask.setEmptyImage(R.drawable.activity_empty);
        loadingMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showData(List<ActivityListBean> list) {
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        // Clearing and refilling keeps the list instance that the adapter and the click handler
        // share.
        activities.clear();
        activities.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything inside runs once per fragment instance; bindings, presenter and listeners
        // survive view recreation through the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activity_list, null);
            ButterKnife.bind(this, rootView);
            // Arguments override the field, so a fragment recreated by the system without setTitle
            // still gets its title.
            Bundle args = getArguments();
            if (args != null) {
                title = args.getString("title");
            }
            // Order matters: viewCreated must be true before lazyLoad, the presenter must exist
            // before loading, and initViews must create the adapter before setListeners attaches
            // its click listener.
            viewCreated = true;
            presenter = new ActivityListPresenter(this);
            initViews();
            setListeners();
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name here must match the one in onResume so the two services can pair start and
        // end.
        StatService.onPageEnd(getContext(), "活动列表");
        MobclickAgent.onPageEnd("活动列表");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "活动列表");
        MobclickAgent.onPageStart("活动列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger a load; becoming hidden does nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void showError(String message) {
        refresh.finishRefresh();
        // The presenter's message is shown as the no-network text, and the mask's reload button
        // calls the presenter again.
        loadingMask.setNoNetworkText(message);
        loadingMask.setStatus(LoadingLayout.No_Network);
    }
}
