/*
 * Shows the circle home screen: a horizontal strip of topic cards filled through a presenter,
 * above a two-page pager of moment lists, with a loading mask and a collapsible app bar that
 * reflect the state of each request. onActivityCreated builds the presenter with this fragment as
 * its view and registers for event-bus messages. It then wires the views and listeners before
 * trying the first load. The lazy path requests topics at most once, when the page is both visible
 * and has a view; later requests come from reload taps, the empty strip, the moment list's retry
 * callback and login events. The show* methods switch the mask status, app bar visibility and
 * strip data, while lifecycle hooks pass pause, resume and release to the shared video manager and
 * the analytics SDKs.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseClickListener;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean.TagList;
import com.ixnevex.cloud.webtv.yunshang.utils.DeviceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.ActionSheetDialog.ActionSheetBuilder;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.ActionSheetDialog.ActionSheetCallback;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.BackToTopEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.CommentEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.LoginEvent2;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CircleHomeFragment extends BaseFragment implements ChatItemClickListener.CircleHomeView, BaseClickListener.BaseClickCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.add_topic)
    ImageView addTopic;
    @BindView(R.id.topic_layout)
    LinearLayout topicLayout;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.circle_top)
    View mTitleTop;
    @BindView(R.id.title)
    TextView mTitle;


    private CircleHomePresenter presenter;
    private TextView emptyView;
    private CommonAdapter<TagList> topicAdapter;
    private EmptyWrapper<TagList> wrapperAdapter;
    /**
     * The same list instance is given to topicAdapter, so showTopics must change it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<TagList> topicList;
    private List<String>tabTitles;
    private String homeTitle;
    /**
     * Set when the first topic request is sent, not when it succeeds, so visibility changes never
     * repeat a failed first load; only explicit retries request again.
     */
    private boolean loaded;
    /**
     * Set in onCreateView; together with loaded and the user-visible hint, it gates loadIfVisible
     * so no request starts before the views exist.
     */
    private boolean viewCreated;
    @BindView(R.id.topic_more)
    TextView topicMore;

    /**
     * Keeps the title in a field rather than in the arguments bundle; if the title is empty when
     * setupViews runs, the default title text is shown instead.
     */
    public static CircleHomeFragment newInstance(String homeTitle) {
        CircleHomeFragment fragment = new CircleHomeFragment();
        fragment.setHomeTitle(homeTitle);
        return fragment;
    }


    /**
     * Two titles, one per pager page, in the same order as the fragments that setupViews adds.
     */
    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add("最新动态");
        tabTitles.add("好友动态");
    }

    private void setupViews() {

        // On notched screens the spacer above the title is set to 45dp so that the title clears
        // the cutout.
        if (DeviceUtils.hasNotch(getActivity())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleTop.getLayoutParams();
            params.height = StringUtils.dp2px(getContext(), 45.0F);
            mTitleTop.setLayoutParams(params);
        }
        // The mask starts in its loading state; one of the show* methods later replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        topicList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        mTitle.setText(StringUtils.isEmpty(homeTitle) ? "圈子" : homeTitle);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Binds each topic as its name wrapped in '#' and a cover image with corners rounded by 4,
        // using the default cover both while loading and on failure.
        topicAdapter = new CommonAdapter<TagList>(getContext(), R.layout.item_circle_home_topic, topicList) {
            @Override
            protected void convert(ViewHolder holder, TagList tagList, int i) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);

                title.setText("#" + tagList.getName() + "#");
                Glide.with(getActivity().getApplicationContext())
                        .load(tagList.getPic())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).transform(new RoundedCornersTransform(4)))
                        .into(cover);
            }
        };

        // The wrapper shows emptyView in place of the strip when topicList has no items, which is
        // why showTopics notifies the wrapper, the adapter that the RecyclerView holds.
        wrapperAdapter = new EmptyWrapper<>(topicAdapter);
        emptyView = new TextView(getContext());
        emptyView.setText("暂无话题,点击试试！");
        emptyView.setPadding(10, 40, 10, 40);
        emptyView.setBackgroundResource(R.color.global_background);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
        emptyView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParams);
        // Tapping the empty strip swaps in a loading label and requests topics again; showTopics
        // puts the original label back.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyView.setText("加载中...");
                presenter.getTopic();
            }
        });
        wrapperAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(wrapperAdapter);

        initTabTitles();

        // Tab order must match tabTitles: page 0 is latest moments and page 1 is friend moments.
        // scrollToTop relies on this order.
        CircleMomentFragment admireFragment = CircleMomentFragment.newInstance(this);
        // A retry in the moment list re-requests only the topic strip, through refreshTopics.
        admireFragment.setCallback(new CircleMomentFragment.MomentCallback() {
            @Override
            public void onRetry() {
                refreshTopics();
            }
        });
        fragments.add(admireFragment);
        fragments.add(new FriendMomentFragment());
        CircleTabAdapter circleTabAdapter = new CircleTabAdapter(getChildFragmentManager(),fragments);
        circleTabAdapter.setTitles(tabTitles);
        viewPager.setAdapter(circleTabAdapter);
        // With two pages and a limit of 1, both page fragments stay alive while either page is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setListeners() {
        addTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action-sheet index 0 opens the add screen with type 1 and index 1 with type 2;
                // any other index navigates nowhere, but the click is still tracked below.
                new ActionSheetBuilder(getContext())
                        .setTitle("类型", R.color.global_gray_lv2)
                        .setItems(new String[]{"图文", "视频"})
                        .setItemColor(R.color.global_base)
                        .setOnItemSelectedListener(new ActionSheetCallback() {
                            @Override
                            public void onItemSelected(String text, int index) {
                                Bundle bundle = new Bundle();
                                switch (index) {
                                    case 0:
                                        bundle.putInt("type", 1);
                                        NavigationUtils.navigate("circle_add", bundle, -1, getActivity());
                                        break;
                                    case 1:
                                        bundle.putInt("type", 2);
                                        NavigationUtils.navigate("circle_add", bundle, -1, getActivity());
                                        break;
                                    default:
                                        break;
                                }

                                //用户行为采集工具，用于统计圈子模块中添加帖子点击量
                                EventTracker.getInstance()
                                        .trackEvent("flowScene", "home", "circleAdd");

                            }
                        })
                        .show();
            }
        });

        topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes topicList directly, and the topic id is sent as a string.
                Router.build("circle_topic")
                        .with("id", topicList.get(position).getId() + "")
                        .go(CircleHomeFragment.this);

                //用户行为采集工具，用于统计圈子模块中选择话题点击量
                EventTracker.getInstance()
                        .trackEvent("flowScene", "home", "circleTopic");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });

        topicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Reload relabels the mask's button while the request runs; each show* method resets the
        // label afterwards.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.getTopic();
            }
        });

        // Taps on the title bar are handed to this fragment through its BaseClickCallback
        // implementation.
        titleLayout.setOnClickListener(new BaseClickListener(this));
    }

    private void loadTopics() {
        loaded = true;
        presenter.getTopic();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_home, null);
        ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: the presenter must exist before loadIfVisible runs, and setupViews
        // must run before setListeners, which attaches a listener to the topicAdapter that
        // setupViews creates.
        presenter = new CircleHomePresenter(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers stay active
        // for the fragment's whole life, not only while it is visible.
        EventBusHelper.getInstance().register(this);//订阅消息


        setupViews();
        setListeners();
        loadIfVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; in that case the viewCreated check in
        // loadIfVisible defers the load to onActivityCreated. Page start and end are tracked on
        // every visibility change.
        if (isVisibleToUser) {
            loadIfVisible();
            EventTracker.getInstance().onPageStart(getActivity(), "circleHome");

        } else {
            EventTracker.getInstance().onPageEnd(getActivity(), "circleHome");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();

        EventBusHelper.getInstance().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment releases all video players before the base class handles the change;
        // showing it again restores nothing here.
        if (hidden) {
            GSYVideoManager.releaseAllVideos();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Reports page timing to both analytics SDKs and resumes video playback; onPause mirrors
        // each of these calls.
        super.onResume();
        //百度统计
        StatService.onPageStart(getContext(), "圈子首页");
        //友盟统计
        MobclickAgent.onPageStart("圈子首页");
        MobclickAgent.onResume(getContext());
        GSYVideoManager.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getContext(), "圈子首页");

        MobclickAgent.onPageEnd("圈子首页");
        MobclickAgent.onPause(getContext());
        GSYVideoManager.onPause();
    }

    public boolean isFullScreen() {
        // Returns what backFromWindowFull reports for the activity, so true means the video
        // manager left a full-screen player window.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    public void loadIfVisible() {
        // All three conditions must hold: the page is visible, the view is created and no earlier
        // load has started. For example, a second visible hint after the first load does nothing.
        if (getUserVisibleHint() && viewCreated && !loaded)
            loadTopics();
    }

    public void setHomeTitle(String title) {
        homeTitle = title;
    }

    @Override
    public void showTopics(List<TagList> list) {
        // The mask goes to its success state and the app bar comes back from the GONE set by
        // showLoading. list must be non-null because size() is read; an empty list leaves the
        // bar's expansion unchanged and lets the wrapper show emptyView.
        loadMask.setStatus(LoadingLayout.Success);
        appBar.setVisibility(View.VISIBLE);
        loadMask.setReloadButtonText("点击重试~~");

        if (null != emptyView)
            emptyView.setText("暂无话题,点击试试！");

        if (list.size() > 0) {
            appBar.setExpanded(true, true);
        }

        // Replaces the strip contents in place, so the adapter's reference to the list stays
        // valid.
        topicList.clear();
        topicList.addAll(list);
        wrapperAdapter.notifyDataSetChanged();
    }

    public void refreshTopics() {
        presenter.getTopic();
    }

    @Override
    public void showEmptyState(String info) {

        // An empty result uses the mask's error status with the given text and keeps the app bar
        // visible.
        appBar.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(info);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void scrollToTop() {
        // Posts event 1 for the first page and 2 for any other page, so BackToTopEvent subscribers
        // can tell which list to scroll.
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.getInstance().post(new BackToTopEvent(1));
        } else {
            EventBusHelper.getInstance().post(new BackToTopEvent(2));
        }
    }

    /*收到评论事件时收起顶部栏*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(CommentEvent2 commentEvent2) {
        if (commentEvent2 != null)
            appBar.setExpanded(false);
    }

    /*收到消息后重新请求话题*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent2 loginEvent) {
        if (loginEvent != null)
            presenter.getTopic();
    }

    @Override
    public void showLoading(String message) {
        // Sets the mask to success rather than loading, so the mask's own loading view stays
        // hidden while the request runs.
        loadMask.setStatus(LoadingLayout.Success);
        // The bar stays hidden until an empty, error or topic result arrives. showTopics also
        // restores it.
        appBar.setVisibility(View.GONE);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void showErrorState(String errorInfo) {

        // A network failure uses the No_Network status, and its text is set before the status
        // switch.
        appBar.setVisibility(View.VISIBLE);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(errorInfo);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

}
