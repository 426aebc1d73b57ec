/*
 * Shows a banner carousel above a list of news items, with three category buttons; tapping a
 * banner page or a row opens the goodlifedetail route, and each button opens the glife_list route.
 * onCreateView inflates and binds the layout once, builds a GoodLifePresenter with this fragment
 * as its view, and asks it for banner and list data. The presenter answers through the
 * GoodLifeView callbacks below, which fill bannerItems and listItems and switch the two
 * LoadingLayout masks. Pull-to-refresh and the reload buttons on both masks start the same loads
 * again. listItems is the list handed to the adapter, and it is only cleared and refilled in
 * place.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodLifeFragment extends BaseFragment implements GoodLifeContract.GoodLifeView {

    @BindView(R.id.banner)
    com.qinanyu.bannerview.view.SimpleBannerView banner;
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.list_mask)
    LoadingLayout listMask;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Cached inflated view, kept across onCreateView calls so that a recreated view reuses the
     * same bound views and does not load data again.
     */
    private View rootView;

    /**
     * Created once in initViews and never replaced, so the adapter and the row click listener
     * always read the same list.
     */
    private List<NewsBean> listItems;
    /**
     * Holds the items last passed to showBanner; banner click positions are used as indexes into
     * it.
     */
    private List<NewsBean> bannerItems;
    private GoodLifePresenter presenter;
    /**
     * Shared by list rows and banner pages: the default cover is the placeholder and the error
     * image, and loads run at high priority.
     */
    private RequestOptions imageOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached view without binding or
        // loading again. initViews must run before the loads because it creates the lists that the
        // presenter callbacks fill.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_good_life, null);
            ButterKnife.bind(this, rootView);
            presenter = new GoodLifePresenter(this);

            initViews();
            initListeners();

            presenter.loadBanner();
            presenter.loadList();
        }
        return rootView;
    }

    /**
     * Ends the page timing started in onResume; both analytics pairs must use the identical page
     * name for start and end to match.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "新趣汇首页");
        MobclickAgent.onPageEnd("新趣汇首页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "新趣汇首页");
        MobclickAgent.onPageStart("新趣汇首页");
        MobclickAgent.onResume(getActivity());
    }

    public static GoodLifeFragment newInstance() {
        GoodLifeFragment goodLifeFragment = new GoodLifeFragment();
        return goodLifeFragment;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The whole-page mask starts as Loading, and every presenter callback below sets it to
        // Success, so the first reply clears it.
        loadMask.setStatus(LoadingLayout.Loading);
        listItems = new ArrayList<>();
        bannerItems = new ArrayList<>();
        // Only pull-down refresh is used; the list is loaded in one piece, with no paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));// 设置下拉刷新样式
        refresh.setEnableRefresh(true);
        // The three category buttons get the center_item_ripple background only on API 21 and
        // above; older devices keep the background from the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            goods.setBackgroundResource(R.drawable.center_item_ripple);
            value.setBackgroundResource(R.drawable.center_item_ripple);
            play.setBackgroundResource(R.drawable.center_item_ripple);
        }

        imageOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);

        listview.setAdapter(new CommonAdapter<NewsBean>(getActivity(), R.layout.item_glife_list, listItems) {
            @Override
            protected void convert(ViewHolder holder, NewsBean bean1, int position) {
                TextView title = (TextView) holder.getView(R.id.title);
                TextView summary = (TextView) holder.getView(R.id.summary);
                ImageView cover = (ImageView) holder.getView(R.id.cover);
                title.setText(bean1.getTitle());
                // VISIBLE is set again in this branch because a reused row view may have been set
                // to GONE by an earlier item with an empty summary.
                if (StringUtils.isNotEmpty(bean1.getSummary())) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean1.getSummary());
                } else {
                    summary.setVisibility(View.GONE);
                }
                // The load is tied to the activity, and the shared imageOptions give the default
                // cover while loading or on failure.
                Glide.with(getActivity()).load(bean1.getLogo())
                        .apply(imageOptions)
                        .into(cover);
            }
        });

        // ScrollView滚动到顶部
        scrollview.scrollTo(0, 0);

    }

    /**
     * 注册监听器
     */
    private void initListeners() {
        // 广告banner点击
        banner.p(new com.qinanyu.bannerview.d.a_2() {
            // Opens the detail route with the ID of the bannerItems entry at this position, so the
            // banner must have been given that same list in showBanner.
            @Override
            public void A3(int position) {
                Router.build("goodlifedetail")
                        .anim(R.anim.open_next, R.anim.close_main)
                        .with("newsId", bannerItems.get(position).getID())
                        .go(getActivity());
            }
        });

        // 下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            // Reloads both banner and list; each result callback calls finishRefresh, which ends
            // the pull animation.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadBanner();
                presenter.loadList();
            }
        });

        // 列表空数据点击
        listMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            // Shows the loading label on the list mask's button and reloads only the list; the
            // result callbacks put the retry label back.
            @Override
            public void onReload(View v) {
                listMask.setReloadButtonText("加载中...");
                presenter.loadList();
            }
        });

        // 全局加载失败
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            // A whole-page reload repeats both initial loads, as onCreateView does.
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadBanner();
                presenter.loadList();
            }
        });

        // 以下是分类点击
        goods.setOnClickListener(new View.OnClickListener() {
            // Each category handler records the same event and opens glife_list with its own fixed
            // id and title; the three handlers differ only in those two values.
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                Router.build("glife_list")
                        .with("id", "9836")
                        .with("title", "趣物")
                        .go(getActivity());
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                Router.build("glife_list")
                        .with("id", "9837")
                        .with("title", "汇生活")
                        .go(getActivity());
            }
        });

        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                Router.build("glife_list")
                        .with("id", "9838")
                        .with("title", "新知")
                        .go(getActivity());
            }
        });

        // position is used directly as an index into listItems, which holds only while the list
        // view has no header rows to shift positions.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                Router.build("goodlifedetail")
                        .anim(R.anim.open_next, R.anim.close_main)
                        .with("newsId", listItems.get(position).getID())
                        .go(getActivity());
            }
        });
    }

    /**
     * a builds one FIT_XY ImageView and keeps it in the field, and b loads the item's logo into
     * that kept view, so b must follow a on the same instance.
     */
    class BannerImageFactory implements com.qinanyu.bannerview.c.a_2<NewsBean> {

        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void b(Context context, int position, NewsBean data) {
            // Uses the application context, so this load is not tied to the activity's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(data.getLogo())
                    .apply(imageOptions)
                    .into(imageView);
        }
    }

    /**
     * Copies beanList into bannerItems, then shows the banner only if the first item has a
     * non-empty ID.
     */
    @Override
    public void showBanner(List<NewsBean> beanList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        bannerItems.clear();
        bannerItems.addAll(beanList);
        try {
            // An empty ID on the first item hides the banner but still falls through to the setup
            // below; only an exception thrown here skips the setup.
            if (bannerItems != null && beanList.size() > 0 && StringUtils.isNotEmpty(bannerItems.get(0).getID())) {
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            banner.setVisibility(View.GONE);
            return;
        }

        // Titles are collected in bannerItems order, so titles2[i] belongs to item i.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            titles.add(bannerItems.get(i).getTitle());
        }
        String titles2[] = new String[titles.size()];
        titles.toArray(titles2);

        // One item gets n(false) and its title passed to setTextBanner; two or more items, or
        // none, take the else branch.
        if (bannerItems.size() == 1) {
            banner.n(false);
            banner.setTextBanner(titles2[0]);
        } else {
            banner.n(true);
        }

        // 设置数据
        banner.t(new com.qinanyu.bannerview.c.b_2() {
            // Returns a new BannerImageFactory on each call, so each factory keeps its own
            // ImageView.
            @Override
            public Object a() {
                return new BannerImageFactory();
            }
        }, bannerItems)
                .v(3000L)//设置轮播间隔
                .q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titles2)
                .r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * Does the same refresh and mask reset as showBanner but leaves bannerItems unchanged.
     */
    @Override
    public void hideBanner() {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        banner.setVisibility(View.GONE);
    }

    /**
     * Both masks go to Success and both buttons back to the retry label, undoing the loading label
     * set by the reload listeners.
     */
    @Override
    public void showList(List<NewsBean> beanList) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
        listItems.clear();
        listItems.addAll(beanList);
        ((CommonAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The page mask is cleared to Success, so the error state shows only on the list mask, with
     * its text set before the status change.
     */
    @Override
    public void showListError(String error) {
        refresh.finishRefresh();
        listMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Error);
        listMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Same as showListError, but the list mask uses its empty state and empty text.
     */
    @Override
    public void showListEmpty(String msg) {
        refresh.finishRefresh();
        listMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setStatus(LoadingLayout.Empty);
        listMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Here only listMask gets the error text. listMask is set to status 3.
     */
    @Override
    public void showLoadError(String error) {
        // The list mask goes to No_Network rather than Error as in showListError, while the page
        // mask goes to Success as it does in every other callback.
        refresh.finishRefresh();
        listMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.Success);
        listMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        listMask.setReloadButtonText("点击重试~~");
    }

}
