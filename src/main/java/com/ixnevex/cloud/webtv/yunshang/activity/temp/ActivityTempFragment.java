/*
 * Shows a pull-to-refresh, paged list of activities for one list type, and loads its pages through
 * a presenter that answers via showActivities or onError. The title, back-button flag and list
 * type come from the fragment arguments. The first load waits until the view is bound and the
 * fragment is visible, and it runs only once. Later loads come from pull-to-refresh, load-more, or
 * the reload button of the loading layout. Each row shows a poster, name, optional digest, view
 * count, time range and status icon, and tapping a row opens the detail screen and logs tracking
 * events.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.decoration.DividerItemDecoration;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.weavey.loading.lib.LoadingLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * Implements the contract's view side: the presenter created in onCreateView holds this instance
 * and reports results back through showActivities or onError.
 */
public class ActivityTempFragment extends BaseFragment implements ActivityTempContract.ActivityTempView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.act_refresh)
    SmartRefreshLayout mActResresh;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.load_mask)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title_left)
    ImageView title_left;
    /**
     * Backing list handed to the adapter by reference, so showActivities changes it in place and
     * then notifies the adapter.
     */
    private List<ActivityListTempBean> activities = new ArrayList<>();
    private CommonAdapter<ActivityListTempBean> adapter;
    private ActivityTempContract.ActivityTempPresenter presenter;
    /**
     * Paging cursor: 0 asks for the first page and marks replies as a fresh list, while any other
     * value is the id of the last shown activity and the reply is appended.
     */
    private int lastId = 0;
    private View rootView;
    private boolean viewCreated;
    // 是否请求过数据
    private boolean loadRequested;
    /**
     * Read from the "type" argument and sent with every request; item clicks also use it to pick a
     * tracking event, with 2 handled differently from all other values.
     */
    private int listType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is cached, so binding, presenter creation and listener setup run once
        // per fragment instance and later calls just return the same view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_activity_temp, container, false);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new ActivityTempImpl(this);
            initView();
            // Does nothing yet if the fragment is not visible; setUserVisibleHint then starts the
            // load.
            loadDataIfVisible();

        }
        return rootView;
    }

    private void initView() {
        // Arguments are expected from newInstance; a null or empty title hides the whole title
        // bar, and the back arrow appears only when a title is shown and isback is true.
        listType = getArguments().getInt("type");
        mLoadingLayout.setStatus(LoadingLayout.Loading);
         String title = getArguments().getString("title");
        if (TextUtils.isEmpty(title)){
            titlelayout.setVisibility(View.GONE);
        } else {
            if(getArguments().getBoolean("isback",false)){
                title_left.setVisibility(View.VISIBLE);
                title_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
            mTitle.setText(title);
        }

        mActResresh.setEnableLoadMore(true);
        mActResresh.setEnableRefresh(true);
        mActResresh.setRefreshHeader(new MaterialHeader(mContext));
        mActResresh.setRefreshFooter(new ClassicsFooter(mContext));

        mActResresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting the cursor makes showActivities treat the reply as a new first page
                // and replace the list.
                lastId = 0;
                presenter.getActivityList(lastId, listType);
            }
        });

        mActResresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The id of the last shown activity becomes the cursor, so the reply is appended
                // after it.
                lastId = activities.get(activities.size() - 1).getActivity().getId();
                presenter.getActivityList(lastId, listType);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, 10, ContextCompat.getColor(getActivity(), R.color.global_background)));

        mRecyclerView.setAdapter(adapter = new CommonAdapter<ActivityListTempBean>(mContext, R.layout.item_act_list, activities) {
            @Override
            protected void convert(ViewHolder holder, final ActivityListTempBean data, int position) {

                // 设置活动状态
                ImageView activityStatus = (ImageView) holder.getView(R.id.activity_status);
                updateStatusIcon(data, activityStatus);

                // 设置背景图片
                RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.bg_image);
                Glide.with(ActivityTempFragment.this.mContext).load(data.getActivity().getPosterUrl()).into(imageView);

                holder.setText(R.id.act_title, data.getActivity().getActName());//获取活动名称

                if (TextUtils.isEmpty(data.getActivity().getDigest())) {//判断活动摘要
                    holder.setVisible(R.id.act_digest, false);
                } else {
                    holder.setVisible(R.id.act_digest, true);
                    holder.setText(R.id.act_digest, data.getActivity().getDigest());//活动摘要
                }

                // A null count shows "0阅", and a count of 25 shows "25阅".
                Long number = data.getActivity().getPageViews();//活动浏览数
                holder.setText(R.id.act_number, number == null ? "0阅" : number + "阅");

                // Both ends go through formatTime, so a string it cannot parse is shown exactly as
                // received.
                holder.setText(R.id.end_time, "活动时间: " + formatTime(data.getActivity().getStartTime()) + "-" + formatTime(data.getActivity().getEndTime()));

            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes activities directly, because the adapter shows one row per
                // list entry.
                int id = activities.get(position).getActivity().getId();
                Bundle bundle = new Bundle();
                bundle.putInt("actId", id);
                NavigationUtils.navigate("activity_newdetail", bundle, mContext);
                // Every click logs the generic list event, then a second event chosen by listType:
                // 2 logs the sign-up scene, and any other value logs the collection scene.
                EventTracker.getInstance().trackEvent("flowScene","activityList","activityDetail");
                if(listType==2){
                    EventTracker.getInstance().trackEvent("flowScene","mySignUpActivity","activityDetail");
                }else{
                    EventTracker.getInstance().trackEvent("flowScene","myCollectionActivity","activityDetail");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying after an error restarts from the first page and keeps the loading mask
                // up until the presenter replies.
                lastId = 0;
                presenter.getActivityList(lastId,listType);
                mLoadingLayout.setStatus(LoadingLayout.Loading);
            }
        });
    }

    private void loadData() {
        // Marks the initial load as started, so loadDataIfVisible will not repeat it.
        loadRequested = true;
        presenter.getActivityList(lastId, listType);
    }

    /**
     * Packs the title, the back-button flag and the list type into the arguments that initView
     * reads.
     */
    public static ActivityTempFragment newInstance(String s,boolean fagBack,int type) {
        ActivityTempFragment fragment = new ActivityTempFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", s);
        bundle.putBoolean("isback",fagBack);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Only two activity states set an icon: ongoing prefers sign-up (applyStatus 1), then voting,
     * then plain in-progress; ended shows the end icon; any other actStatus leaves the background
     * untouched.
     */
    private void updateStatusIcon(ActivityListTempBean data, ImageView activityStatus) {
        /**
         * 更新状态图标
         */
        int actStatus = data.getActStatus();
        int applyStatus = data.getApplyStatus();
        int voteStatus = data.getVoteStatus();
        if (actStatus == ActivityStatus.ACT_ONGOING.intValue()) {
            if (applyStatus == 1) { // 已报名
                activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_singup));
            } else if (voteStatus == ActivityStatus.VOTE_ONGOING.intValue()) { // 投票中
                activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_voteon));
            } else { // 进行中
                activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_processing));
            }
        } else if (actStatus == ActivityStatus.ACT_ENDED.intValue()) {
            activityStatus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_status_end));
        }

    }

    @Override
    public void showActivities(List<ActivityListTempBean> results) {
        // Both spinners are stopped whichever gesture started the request, so neither stays stuck.
        mActResresh.finishRefresh();
        mActResresh.finishLoadMore();
        mLoadingLayout.setStatus(LoadingLayout.Success);
        // An empty reply on the first page shows the empty state; on a later page it only shows a
        // "no more" toast and keeps the list.
        if (results == null || results.size() == 0) {
            if (lastId == 0) {
               showEmptyState(mLoadingLayout);
            } else {
                showToast("没有更多啦！",2);
            }
            return;
        }
        if (lastId == 0) {
            // A first page with fewer than 10 items calls E(false). Pages of 10 or more enable
            // load-more again.
            if (results.size() < 10) {
                mActResresh.setEnableLoadMore(false);
            } else {
                mActResresh.setEnableLoadMore(true);
            }
            // Only a first page clears old rows; later pages fall through and append.
            activities.clear();
        }
        activities.addAll(results);
        adapter.notifyDataSetChanged();
    }

    public void loadDataIfVisible() {
        // All three must hold, and both onCreateView and setUserVisibleHint call this, so
        // whichever of the two happens last starts the single initial load.
        if (getUserVisibleHint() && viewCreated && !loadRequested) {
            loadData();
        }
    }

    public String formatTime(String time) {

        try {
            // Parses the full "yyyy-MM-dd HH:mm:ss" form, then reuses the same formatter with
            // "MM.dd HH:mm", which drops the year and seconds; on ParseException the input is
            // returned unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = sdf.parse(time);
            sdf.applyPattern("MM.dd HH:mm");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }

    }

    @Override
    public void onError(String ex) {
        mActResresh.finishRefresh();
        mActResresh.finishLoadMore();
        // A failure on the first page replaces the content with the error state, whose reload
        // button retries; a failure while paging keeps the list and only shows a toast.
        if(lastId==0){
            showErrorState(ex,mLoadingLayout);
        }else{
            showToast(ex,1);
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can trigger the initial load; being hidden does nothing here.
        if (isVisibleToUser) {
            loadDataIfVisible();
        }
    }
}
