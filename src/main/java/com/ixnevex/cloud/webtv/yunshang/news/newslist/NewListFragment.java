/*
 * Shows one channel's news as a pull-to-refresh list with a banner header, and turns presenter
 * callbacks into list and banner content. A first load or refresh chains presenter calls: banner
 * count, then advertisements, then news, each started from the previous callback. The first page
 * is split into banner items and feed items, while later pages are appended to the feed.
 * appendNewsItems maps each NewsBean to a GlobalNewsBean, applies per-position styles from the app
 * config, and inserts an advertisement after every fourth item. Paging state (pageNo, lastId,
 * advIndex) lives in fields that the refresh, load-more and reload handlers reset or advance.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.k.h_2;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ActiveArticleDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderP;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderY;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderW;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderX;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderZ;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Acts as the view side of the news-list contract: the presenter created in onCreateView calls the
 * overridden callbacks below, and the fragment calls it back to continue the load chain.
 */
public class NewListFragment extends BaseFragment implements NewsListContract.NewsListView {
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Not bound by ButterKnife because it lives in the inflated list header, not in the fragment
     * layout; initViews looks it up.
     */
    SimpleBannerView bannerView;
    /**
     * Cached so that a second onCreateView returns the same view without inflating, binding or
     * loading again.
     */
    private View rootView;
    private NewsListPresenter presenter;
    /**
     * channelId must parse as an int wherever paging is chosen, because Integer.parseInt throws on
     * anything else; lastId is the cursor sent for non-paged channels, and "0" starts from the
     * top.
     */
    private String channelId, lastId = "0";
    /**
     * pageNo is the page sent for channels with ids of 1000000 or more and starts at 1; advIndex
     * is the next advertisement group to insert and restarts at 0 on each refresh, reload and
     * load-more.
     */
    private int pageNo = 1, advIndex = 0;
    private boolean visible = false;//判断是否可见
    /**
     * Number of leading news items shown in the banner, set in onBannerCountLoaded and forced to 0
     * by onNewsReset.
     */
    private int bannerCount = 0;
    boolean reservedFlag = false;
    /**
     * List positions, 1-based, that get a configured style; built once in initViews from the app's
     * style list.
     */
    private int[] stylePositions;
    /**
     * Written by hasStyleAt as the index of the matching entry in stylePositions, then read by
     * appendNewsItems right after the call.
     */
    private int styleIndex;
    /**
     * Read only in initViews, so it must be set before onCreateView runs.
     */
    private boolean nestedScrollEnabled = false;
    /**
     * The adapter holds this exact list, so it is only changed in place with clear and addAll and
     * is never reassigned.
     */
    private List<GlobalNewsBean> globalNewsList;
    private List<AdvHomeBean> advList;
    /**
     * bannerNewsList is handed to the banner view in initBanner and read again by the banner click
     * listener by position; feedNewsList holds the first-page items left for the feed.
     */
    private List<NewsBean> bannerNewsList, feedNewsList;
    /**
     * Rebuilt on each appendNewsItems call as the batch of news and advertisement entries to add
     * to globalNewsList.
     */
    private List<GlobalNewsBean> pendingNewsList;
    /**
     * Glide options with a cover image used both as placeholder and on error, shared by every
     * banner page.
     */
    private RequestOptions imageOptions;
    private boolean hasLogo;
    /**
     * Wraps the item adapter so that the banner header sits at adapter position 0 above the news
     * items.
     */
    private HeaderAndFooterWrapper adapter;
    /**
     * Read from the app config map in onCreateView and sent with every banner-count request.
     */
    private String httpCodeUrl;
    private int reservedIndex, reservedCount;

    /**
     * Must run after ButterKnife.bind, since it uses the bound views, and before initListeners,
     * which uses bannerView assigned here.
     */
    private void initViews() {
        // Keeps the loading mask up until a news, empty, error or timeout callback changes its
        // status.
        loadMask.setStatus(LoadingLayout.Loading);
        globalNewsList = new ArrayList<>();
        advList = new ArrayList<>();
        bannerNewsList = new ArrayList<>();
        feedNewsList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        refresh.setEnableLoadMore(true);
        refresh.b0(true);
        refresh.setEnableRefresh(true);
        //是否支持嵌套滚动
        if (nestedScrollEnabled) {
            refresh.setNestedScrollingEnabled(true);
        }
        //Glide参数,加载失败默认图片
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default).priority(Priority.HIGH);
        // Style entries come from the application config map; both the cast and
        // getParam("globalStyle") assume the config has been filled with a List and a Boolean.
        List<NewsStyleBean> list = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfigMap().get("styleBeanList");
        // In global-style mode, entry 0 of the list is not tied to a position, so only entries 1
        // and later are copied. For example, a list whose entries have positions [0, 2, 5] gives
        // stylePositions [2, 5].
        if (((Boolean) ((AppContext) getActivity().getApplication()).getParam("globalStyle"))) {
            if (list != null && list.size() > 0) {
                // Entries whose position is 0 keep the array's default 0. No 1-based list position
                // is 0, so they never match in hasStyleAt.
                stylePositions = new int[list.size() - 1];
                for (int i = 1; i < list.size(); i++) {
                    if (list.get(i).getPosition() != 0) {
                        stylePositions[i - 1] = list.get(i).getPosition();
                    }
                }
            }
        } else {
            // Without global style, every entry maps to a position, so array index and list index
            // are the same.
            if (list != null) {
                if (list.size() > 0) {
                    stylePositions = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        stylePositions[i] = list.get(i).getPosition();
                    }
                }
            }
        }
        // Inflated with no parent; the header's own views, including the banner, are reached
        // through headView.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_infomation_layout, null);
        bannerView = (SimpleBannerView) headView.findViewById(R.id.infomation_banner);
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.addItemDecoration(
                new com.luck.picture.lib.g.b_2(getContext(), 0, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv4)));
        // MultiItemTypeAdapter lays out each GlobalNewsBean with a registered delegate that
        // accepts it, so every style the mapping in appendNewsItems can produce needs a delegate
        // here.
        MultiItemTypeAdapter circleTopicAdapter = new
                MultiItemTypeAdapter<GlobalNewsBean>(getActivity(), globalNewsList);
        circleTopicAdapter.addItemViewDelegate(new ItemBinderE2(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderB2(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderC2(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderD2(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderJ2(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderE0(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderL(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderN(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderO());
        circleTopicAdapter.addItemViewDelegate(new ItemBinderQ2(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderD0(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderC0(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderK(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderX(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderU(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderW(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderY(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderZ(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ActiveArticleDelegate(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderM(getActivity()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderM(getContext()));
        circleTopicAdapter.addItemViewDelegate(new ItemBinderP(getActivity()));
        // The header added next occupies adapter position 0 and pushes every news item down by
        // one.
        adapter = new HeaderAndFooterWrapper<>(circleTopicAdapter);
        //添加Head部分
        adapter.addHeaderView(headView);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click position is shifted to reach the matching entry in globalNewsList.
        circleTopicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean newsBean;
                // When the adapter's count equals the list size, no header is counted and the
                // position indexes the list directly; otherwise position 0 is the header, so the
                // bean is null and item n is at n - 1.
                if (listview.getAdapter().getItemCount() == globalNewsList.size()) {
                    newsBean = globalNewsList.get(position);
                    NewsNavigator.getInstance().open(newsBean, getContext());
                } else {
                    if (position != 0) {
                        newsBean = globalNewsList.get(position - 1);
                    } else {
                        newsBean = null;
                    }
                }
                NewsNavigator.getInstance().open(newsBean, getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Answers whether list index index, counted from 0, is a configured style position, comparing
     * against index + 1 because positions are 1-based. For example, index 4 with stylePositions
     * [2, 5] matches entry 1.
     */
    private boolean hasStyleAt(int index) {
        // Reset first so that a miss leaves 0 rather than the previous match.
        styleIndex = 0;
        // A null stylePositions, when the config had no style list, throws inside the loop and
        // ends up as false.
        try {
            for (int i = 0; i < stylePositions.length; i++) {
                if (stylePositions[i] == index + 1) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 默认实例化Fragment
     *
     * @param id 栏目Id
     */
    public static NewListFragment newInstance(String id) {
        // The channel id is stored before any view exists; onCreateView shows the empty state if
        // it is empty.
        NewListFragment fragment = new NewListFragment();
        fragment.setChannelId(id);
        return fragment;
    }

    /**
     * 配置实例化Fragment
     */
    public static NewListFragment newInstanceWithNestedScroll(String id, boolean nestedScroll) {
        // The nested-scroll flag takes effect only because it is set here, before onCreateView
        // calls initViews.
        NewListFragment fragment = new NewListFragment();
        fragment.setChannelId(id);
        fragment.setNestedScrollEnabled(nestedScroll);
        return fragment;
    }

    /**
     * Rebuilds the banner from bannerNewsList, so onNewsLoaded must fill that list first. Each
     * page's view comes from BannerViewHolder.
     */
    private void initBanner() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        // The banner height is derived from a value computed from the activity.
        params.height = h_2.c(getActivity()) / 2 * 1;
        bannerView.setLayoutParams(params);
        // One indicator title per banner item, in the same order as bannerNewsList.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerNewsList.size(); i++) {
            titles.add(bannerNewsList.get(i).getTitle());
        }
        String[] indicateTitles = new String[titles.size()];
        titles.toArray(indicateTitles);
        // A single item goes through setTextBanner with its only title, while two or more take the
        // other branch; only this branch reads indicateTitles[0].
        if (bannerNewsList.size() == 1) {
            bannerView.n(false);
            bannerView.setTextBanner(indicateTitles[0]);
        } else {
            bannerView.n(true);
        }
        bannerView
                //设置Banner适配器，处理Item数据及布局
                .t(new com.qinanyu.bannerview.c.b_2() {
                    @Override
                    public com.qinanyu.bannerview.c.a_2 a() {
                        return new BannerViewHolder();
                    }
                }, bannerNewsList)
                .v(3000L)
                //设置指示点样式
                .q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, indicateTitles)
                .r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

    }

    /**
     * Registers refresh, load-more, reload and banner-click handlers, which all read presenter, so
     * presenter must exist before they fire.
     */
    private void initListeners() {
        //为下拉刷新注册监听事件
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
                // Pull-to-refresh resets all paging state and restarts the full chain (banner
                // count, advertisements, then news), so the first page is rebuilt, not appended.
                pageNo = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadBannerCount(channelId, httpCodeUrl);
            }
        });
        //为上拉加载注册监听事件
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
                // Load-more skips the banner and advertisement steps and asks only for news,
                // restarting advertisement groups from the first one for this page.
                advIndex = 0;
                // Channels with ids of 1000000 or more page by number, which appendNewsItems
                // increments; others send the id of the last item received.
                if (Integer.parseInt(channelId) >= 1000000) {
                    presenter.loadNews(channelId, pageNo + "");
                } else {
                    presenter.loadNews(channelId, lastId);
                }
            }
        });
        //为加载失败重试按钮注册监听事件
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the error mask resets paging like a refresh and restarts the same
                // request chain.
                loadMask.setReloadButtonText("加载中...");
                pageNo = 1;
                lastId = "0";
                advIndex = 0;
                presenter.loadBannerCount(channelId, httpCodeUrl);
            }
        });
        // Opens the tapped banner item using the same type mapping as appendNewsItems, but builds
        // the GlobalNewsBean without a comment count.
        bannerView.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                // position indexes bannerNewsList directly, the same list handed to the banner in
                // initBanner.
                NewsBean bean = bannerNewsList.get(position);
                // hasLogo is a shared field; this handler overwrites it, and the image branches
                // below may overwrite it again.
                hasLogo = StringUtils.isNotEmpty(bean.getLogo());
                int newsStyle = 0;
                // "8" stays as the result type for news type "4", whose case changes nothing.
                String endType = "8";
                String type = bean.getType();
                // 65535 matches none of the cases below, so an unknown type ends in the default
                // branch and gets an empty result type.
                char c = 65535;
                // A switch on the string's hash code with an equals check in each case. type must
                // not be null, since hashCode is called on it.
                switch (type.hashCode()) {
                    case 48626:
                        if (type.equals("101")) {
                            c = 6;
                        }
                        break;
                    case 49:
                        if (type.equals("1")) {
                            c = 0;
                        }
                        break;
                    case 50:
                        if (type.equals("2")) {
                            c = 1;
                        }
                        break;
                    case 51:
                        if (type.equals("3")) {
                            c = 2;
                        }
                        break;
                    case 52:
                        if (type.equals("4")) {
                            c = 3;
                        }
                        break;
                    case 53:
                        if (type.equals("5")) {
                            c = 4;
                        }
                        break;
                    case 56:
                        if (type.equals("8")) {
                            c = 5;
                        }
                        break;
                }
                // Up to three image URLs are copied from getImagess; any slot without an image
                // stays empty.
                String logo1 = "", logo2 = "", logo3 = "";
                switch (c) {
                    case 0:
                        endType = "1";
                        // Type "1" with flag 1 uses style 4 and up to three images, flag 2 uses
                        // style 3, and any other flag keeps the item's common style.
                        switch (bean.getPluralPicsFlag()) {
                            case 1:
                                hasLogo = false;
                                // With flag 1 and no images, hasLogo stays false from the line
                                // above.
                                if (bean.getImagess().size() == 1) {
                                    hasLogo = true;
                                    logo1 = bean.getImagess().get(0).getImageUrlString();
                                } else if (bean.getImagess().size() == 2) {
                                    logo1 =
                                            bean.getImagess().get(0).getImageUrlString();
                                    logo2 =
                                            bean.getImagess().get(1).getImageUrlString();
                                    hasLogo = true;
                                } else if (bean.getImagess().size() >= 3) {
                                    logo1 =
                                            bean.getImagess().get(0).getImageUrlString();
                                    logo2 =
                                            bean.getImagess().get(1).getImageUrlString();
                                    logo3 =
                                            bean.getImagess().get(2).getImageUrlString();
                                    hasLogo = true;
                                }
                                // Style 4 is set whether or not any image was found.
                                newsStyle = 4;
                                break;
                            case 2:
                                newsStyle = 3;
                                break;
                            default:
                                newsStyle = bean.getCommonStyle();
                                break;
                        }
                        break;
                    case 1:
                        // Type "2" keeps style 0 and decides hasLogo only from the image count,
                        // ignoring the logo check made earlier.
                        endType = "2";
                        if (bean.getImagess().size() == 1) {
                            logo1 = bean.getImagess().get(0).getImageUrlString();
                            hasLogo = true;
                        } else if (bean.getImagess().size() == 2) {
                            logo1 = bean.getImagess().get(0).getImageUrlString();
                            logo2 = bean.getImagess().get(1).getImageUrlString();
                            hasLogo = true;
                        } else if (bean.getImagess().size() >= 3) {
                            logo1 = bean.getImagess().get(0).getImageUrlString();
                            logo2 =
                                    bean.getImagess().get(1).getImageUrlString();
                            logo3 =
                                    bean.getImagess().get(2).getImageUrlString();
                            hasLogo = true;
                        } else {
                            hasLogo = false;
                        }
                        break;
                    case 2:
                        endType = "9";
                        break;
                    case 3:
                        break;
                    case 4:
                        // Type "5" takes its style from the video style, not the common style.
                        newsStyle = bean.getVideoStyle();
                        endType = "3";
                        break;
                    case 5:
                        endType = "5";
                        // Type "8" replaces the bean's id with its room id, so the id passed on
                        // below is the room id; this changes the NewsBean held in bannerNewsList.
                        String roomId = bean.getRoomId();
                        bean.setID(roomId);
                        break;
                    case 6:
                        endType = "10";
                        break;
                    default:
                        endType = "";
                        break;
                }

                // Parameter order must match the GlobalNewsBean constructor; the hit count passes
                // through StringUtils.parseHitCount first.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(bean.getTitle(),
                        bean.getID(), bean.getRedirectURL(), bean.getLogo(), newsStyle,
                        bean.getPublishDate(), endType, StringUtils.parseHitCount(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasLogo,
                        logo1, logo2, logo3, bean.getLivetype());
                NewsNavigator.getInstance().open(globalNewsBean, getActivity());
            }
        });
    }


    /**
     * Only the factory methods call this, so the id is set once per instance.
     */
    private void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 处理样式位置和广告。
     */
    private void appendNewsItems(List<NewsBean> results) {
        // A new batch list on each call; only this call's items are added to globalNewsList at the
        // end.
        pendingNewsList = new ArrayList<>();
        // Reads the same style list and global flags as initViews; a missing globalCommon or
        // globalVideo value fails when unboxed to int.
        List<NewsStyleBean> list = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfigMap().get("styleBeanList");
        boolean globalStyle = (Boolean) ((AppContext) getActivity().getApplication()).getParam("globalStyle");
        int globalCommonStyle = (Integer) ((AppContext) getActivity().getApplication()).getParam("globalCommon");
        int globalVideoStyle = (Integer) ((AppContext) getActivity().getApplication()).getParam("globalVideo");
        // First pass: every item gets either the style from its configured position or the global
        // common and video styles.
        for (int i = 0; i < results.size(); i++) {
            // In global-style mode stylePositions skipped list entry 0, so the matched array index
            // is one less than the list index and is incremented. For example, item 4 matches
            // array index 1 and reads list entry 2.
            if (hasStyleAt(i)) {
                if (globalStyle) {
                    styleIndex++;
                }
                results.get(i).setCommonStyle(list.get(styleIndex).getCommonStyle());
                results.get(i).setVideoStyle(list.get(styleIndex).getVideoStyle());
            } else {
                results.get(i).setCommonStyle(globalCommonStyle);
                results.get(i).setVideoStyle(globalVideoStyle);
            }
        }
        // Paging state moves forward before the mapping: numeric-page channels advance pageNo by
        // one, and the others record the last item's id as the next cursor.
        if (Integer.parseInt(channelId) >= 1000000) {
            pageNo = pageNo + 1;
        } else {
            // With an empty results list, get(-1) throws and the cursor becomes "-1".
            try {
                lastId = results.get(results.size() - 1).getID();
            } catch (Exception e) {
                lastId = "-1";
            }
        }
        int newsStyle;
        String endType;
        // Second pass: each NewsBean becomes a GlobalNewsBean using the same type mapping as the
        // banner click handler.
        for (int i = 0; i < results.size(); i++) {
            newsStyle = 0;
            endType = "8";
            String logo1 = "", logo2 = "", logo3 = "";
            NewsBean bean = results.get(i);
            // Reset per item from the item's own logo, because the field still holds the previous
            // item's value.
            hasLogo = StringUtils.isNotEmpty(bean.getLogo());
            String type = bean.getType();
            char c = 65535;
            // Maps type strings "1", "2", "3", "4", "5", "8" and "101" to cases 0 to 6; any other
            // string stays at 65535 and takes the default branch.
            switch (type.hashCode()) {
                case 48626:
                    if (type.equals("101")) {
                        c = 6;
                    }
                    break;
                case 49:
                    if (type.equals("1")) {
                        c = 0;
                    }
                    break;
                case 50:
                    if (type.equals("2")) {
                        c = 1;
                    }
                    break;
                case 51:
                    if (type.equals("3")) {
                        c = 2;
                    }
                    break;
                case 52:
                    if (type.equals("4")) {
                        c = 3;
                    }
                    break;
                case 53:
                    if (type.equals("5")) {
                        c = 4;
                    }
                    break;
                case 56:
                    if (type.equals("8")) {
                        c = 5;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    endType = "1";
                    // Flag 1 asks for multi-image display with style 4, flag 2 gives style 3, and
                    // any other flag keeps the common style set in the first pass.
                    switch (bean.getPluralPicsFlag()) {
                        case 1:
                            hasLogo = false;
                            if (bean.getImagess().size() == 1) {
                                hasLogo = true;
                                logo1 = bean.getImagess().get(0).getImageUrlString();
                            } else if (bean.getImagess().size() == 2) {
                                logo1 =
                                        bean.getImagess().get(0).getImageUrlString();
                                logo2 =
                                        bean.getImagess().get(1).getImageUrlString();
                                hasLogo = true;
                            } else if (bean.getImagess().size() >= 3) {
                                logo1 =
                                        bean.getImagess().get(0).getImageUrlString();
                                logo2 =
                                        bean.getImagess().get(1).getImageUrlString();
                                logo3 =
                                        bean.getImagess().get(2).getImageUrlString();
                                hasLogo = true;
                            } else {
                                hasLogo = false;
                            }
                            newsStyle = 4;
                            break;
                        case 2:
                            newsStyle = 3;
                            break;
                        default:
                            newsStyle = bean.getCommonStyle();
                            break;
                    }
                    break;
                case 1:
                    endType = "2";
                    if (bean.getImagess().size() == 1) {
                        logo1 = bean.getImagess().get(0).getImageUrlString();
                        hasLogo = true;
                    } else if (bean.getImagess().size() == 2) {
                        logo1 = bean.getImagess().get(0).getImageUrlString();
                        logo2 = bean.getImagess().get(1).getImageUrlString();
                        hasLogo = true;
                    } else if (bean.getImagess().size() >= 3) {
                        logo1 = bean.getImagess().get(0).getImageUrlString();
                        logo2 = bean.getImagess().get(1).getImageUrlString();
                        logo3 = bean.getImagess().get(2).getImageUrlString();
                        hasLogo = true;
                    } else {
                        hasLogo = false;
                    }
                    break;
                case 2:
                    endType = "9";
                    break;
                case 3:
                    break;
                case 4:
                    newsStyle = bean.getVideoStyle();
                    endType = "3";
                    break;
                case 5:
                    endType = "5";
                    // Live items use their room id as id, so the id passed on below refers to the
                    // room.
                    String roomId = bean.getRoomId();
                    bean.setID(roomId);
                    break;
                case 6:
                    endType = "10";
                    break;
                default:
                    endType = "";
                    break;
            }
            // Unlike the banner path, this constructor also carries the comment count.
            GlobalNewsBean newsBean = new GlobalNewsBean(bean.getTitle(),
                    bean.getID(), bean.getRedirectURL(), bean.getLogo(), newsStyle,
                    bean.getPublishDate(), endType, StringUtils.parseHitCount(bean.getHitCount()),
                    bean.getSource(), bean.getCatalogID(), hasLogo, logo1, logo2, logo3,
                    bean.getLivetype(), bean.getCommentCount());
            pendingNewsList.add(newsBean);
            //每4条新闻插入一条广告
            if ((i + 1) % 4 == 0) {
                // One advertisement group is used per slot; once advList is exhausted, further
                // slots get nothing.
                if (advIndex < advList.size()) {
                    List<AdvertiseBean> adList = advList.get(advIndex).getAdvertise();
                    advIndex++;
                    if (adList != null && adList.size() > 0) {
                        // Picks one advertisement at random from the group, so a refresh can show
                        // a different one in the same slot.
                        AdvertiseBean advBean = adList.get(new Random().nextInt(adList.size()));
                        // Advertisement entries are always built with result type "4" and hasLogo
                        // true, and their style string must parse as an int.
                        GlobalNewsBean advNewsBean = new GlobalNewsBean(advBean.getTitle(),
                                advBean.getId() + "", advBean.getLink(), advBean.getImageUrl(),
                                Integer.parseInt(advBean.getStyle()), advBean.getCatalogID(), "4",
                                0, advBean.getContentType(), advBean.getLinkId(), true, advBean.getLinkType());
                        pendingNewsList.add(advNewsBean);
                    }
                }
            }
        }
        // Appends after the entries already shown; callers that need a fresh list clear
        // globalNewsList first.
        globalNewsList.addAll(pendingNewsList);
        // Notifies the wrapper, not the inner adapter, so header and item positions are refreshed
        // together.
        adapter.notifyDataSetChanged();
    }

    /**
     * Step three of the load chain: stores the advertisements, then asks for news using the
     * current paging value.
     */
    @Override
    public void onAdvListLoaded(List<AdvHomeBean> advList) {
        // Copied into the existing list so that advIndex keeps indexing the same list object.
        this.advList.clear();
        this.advList.addAll(advList);
        // Same rule as load-more: channels with ids of 1000000 or more send pageNo, others send
        // lastId.
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNews(channelId, pageNo + "");
        } else {
            presenter.loadNews(channelId, lastId);
        }
    }

    /**
     * 设置是否支持嵌套滚动
     *
     * @param enabled 配置默认false
     */
    public void setNestedScrollEnabled(boolean enabled) {
        // Must be called before the fragment's view is created to have any effect.
        nestedScrollEnabled = enabled;
    }

    /**
     * Both the refresh and load-more animations are stopped, whichever was running, and the mask
     * then covers the list with the error state.
     */
    @Override
    public void onLoadError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onLoadTimeout(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onLoadEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Step two of the load chain: the banner count is the smaller of the server's count and the
     * configured limit. For example, 5 from the server with a limit of 3 gives 3.
     */
    @Override
    public void onBannerCountLoaded(int globalBannerNum) {
        // getParam("sectionBannerNum") must hold an Integer, or the cast or the unboxing fails.
        int settingBannerNum = (int) AppContext.getInstance().getParam("sectionBannerNum");
        if (globalBannerNum <= settingBannerNum) {
            bannerCount = globalBannerNum;
        } else {
            bannerCount = settingBannerNum;
        }
        // Continues the chain with the advertisement request; onAdvListLoaded then requests news.
        presenter.loadAdvertise(channelId);
    }

    /**
     * Unlike the error handlers, the mask status is left alone, so content already shown stays
     * visible and only a toast appears.
     */
    @Override
    public void onLoadFailed(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getActivity(), msg, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Asks again for news only, using the current paging value without resetting it.
     */
    @Override
    public void onReloadRequest(String channel) {
        if (Integer.parseInt(channelId) >= 1000000) {
            presenter.loadNews(channelId, pageNo + "");
        } else {
            presenter.loadNews(channelId, lastId);
        }
    }

    /**
     * hasReloadFlag true means a following page, which is appended; false means a first page,
     * which replaces the banner and the whole list.
     */
    @Override
    public void onNewsLoaded(List<NewsBean> result, boolean hasReloadFlag) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (hasReloadFlag) {
            appendNewsItems(result);
        } else {
            // The first page is split between banner and feed according to bannerCount.
            bannerNewsList.clear();
            if (bannerCount != 0) {
                bannerView.setVisibility(View.VISIBLE);
                // For example, with bannerCount 3 and 10 results, the first 3 go to the banner and
                // the other 7 to the feed; with 3 or fewer results, all of them go to the banner
                // and the feed is empty.
                if (bannerCount < result.size()) {
                    for (int i = 0; i < bannerCount; i++) {
                        bannerNewsList.add(result.get(i));
                    }
                    // removeAll removes by equality, so the feed loses every element equal to a
                    // banner item.
                    result.removeAll(bannerNewsList);
                    feedNewsList.clear();
                    feedNewsList.addAll(result);
                    initBanner();
                } else {
                    bannerNewsList.addAll(result);
                    initBanner();
                    feedNewsList = new ArrayList<>();
                }
            } else {
                // With no banner items the header's banner is hidden and every result goes to the
                // feed.
                bannerView.setVisibility(View.GONE);
                feedNewsList.clear();
                feedNewsList.addAll(result);
            }
            // Cleared only on a first page, so the rebuilt feed replaces everything shown before.
            globalNewsList.clear();
            // Paging state also advances from the feed items alone; in the all-banner case the
            // empty list leaves lastId at "-1".
            appendNewsItems(feedNewsList);
        }
    }

    /**
     * Restarts the chain at the advertisement step with the banner turned off, so the next first
     * page goes entirely to the feed.
     */
    @Override
    public void onNewsReset() {
        bannerCount = 0;
        presenter.loadAdvertise(channelId);
    }

    /**
     * Builds, binds and starts loading only on the first call; later calls return the cached root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: ButterKnife must bind before initViews uses the views, and the presenter
        // must exist before any listener or load call uses it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_list, null);
            //绑定View
            ButterKnife.bind(this, rootView);
            presenter = new NewsListPresenter(this);
            initViews();
            initListeners();
            // Read after the listeners are set but before the first banner-count request, which
            // sends it.
            httpCodeUrl = (String) ((AppContext) getActivity().getApplication()).getConfigMap().get("HttpCodeUrl");
            //当Fragment实例化以后
            if (StringUtils.isNotEmpty(channelId)) {
                // Starts the chain: banner count, then advertisements, then news.
                presenter.loadBannerCount(channelId, httpCodeUrl);
            } else {
                // With no channel id there is nothing to request, so the empty state is shown
                // right away.
                onLoadEmpty("暂无任何内容！");
            }
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks visibility when the fragment is hidden or shown without being replaced, which
        // does not pass through onPause or onResume.
        visible = !hidden;
    }

    /**
     * Ends the page timing started in onResume with the same page name in both analytics
     * libraries.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "新闻列表");
        MobclickAgent.onPageEnd("新闻列表");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Starts page timing on each resume; it must stay paired with onPause under the same page
     * name.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "新闻列表");
        MobclickAgent.onPageStart("新闻列表");
        MobclickAgent.onResume(getActivity());
    }

    /**
     * Stops both the refresh and load-more animations and leaves the list and mask status
     * unchanged.
     */
    @Override
    public void onRequestDone(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Builds one banner page: the image view is created in one call and filled in another.
     */
    class BannerViewHolder implements com.qinanyu.bannerview.c.a_2<NewsBean> {

        /**
         * Keeps the view created in the first call so the second can load into it.
         */
        private ImageView bannerImage;

        /**
         * FIT_XY stretches each image to the banner size set in initBanner.
         */
        @Override
        public View a(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        /**
         * Loads the item's logo URL with the fragment's shared options, so a missing or failed
         * image shows the default cover.
         */
        @Override
        public void b(Context context, int position, NewsBean news) {
            // The application context keeps Glide's request from being tied to the activity passed
            // in.
            Glide.with(context.getApplicationContext())
                    .load(news.getLogo())
                    .apply(imageOptions)
                    .into(bannerImage);
        }
    }

}
