/*
 * Runs the home news tab: a scrolling list whose one header holds a top-story banner, an advert
 * banner, a paged menu grid with a row of page dots and two cover images, all filled by a
 * presenter that calls back into the show methods. onCreateView binds the views, creates the
 * presenter, builds the adapter and replays any cached home, gather and homeAdv entries from
 * preferences. It starts the first real request only once the tab is both visible and created.
 * Pull-to-refresh, load-more and reload reset or advance the paging cursor (pageNum, lastId,
 * lastType), and showGatherList moves lastId and lastType to the last received item. When home
 * adverts are enabled, each qualifying page requests one native express ad, which is spliced into
 * newsList once it renders.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;
import com.torvalia.ptgapi.component.DislikeDialog;
import com.torvalia.tt.config.TTDislikeConfig;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseClickListener;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ActiveArticleDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.HomeContract;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderF2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderG2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderH2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsTextDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsLinkDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderP;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsDividerDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsSpaceDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderW;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderX;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderY;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderZ;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.MyGridViewAdapter;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ScreenUtils;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import storage.prefs.core.SpUtils;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * The presenter created in onCreateView calls showTopBanner, showMenus, showAdvBanner,
 * showGatherList, handleEduUser and the error and toast methods. All of them write into the header
 * views and the shared newsList, so they rely on onCreateView having bound the views and run
 * initViews first.
 */
public class HomeFragment extends BaseFragment implements ChatItemClickListener.NewsListView, BaseClickListener.BaseClickCallback {
    /**
     * Alpha given to pages more than one page width away in the advert banner's transformer, and
     * the floor of the fade in between.
     */
    private static final float DEFAULT_ALPHA = 0.0f;
    /**
     * Page number restored by refresh, reload and loadCache; onRequestError never steps pageNum
     * below it.
     */
    private static final int DEFAULT_PAGE = 1;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.media_enter)
    ImageView mediaEnter;
    /**
     * Set in onCreateView; lazyLoad checks it because setUserVisibleHint can arrive before the
     * views exist.
     */
    private boolean viewCreated;
    private MessageHandler presenter;
    /**
     * Rebuilt as a new list on every showGatherList call and holds only the converted items of
     * that one page, which are then copied into newsList.
     */
    private List<GlobalNewsBean> gatherNewsList;
    /**
     * Wraps the multi-type adapter with the single header view, so an adapter position equals a
     * newsList index plus getHeadersCount(); every targeted insert or remove notification adds
     * that offset.
     */
    private HeaderAndFooterWrapper newsAdapter;
    private RequestOptions gRequestOptions;
    private SimpleBannerView topBanner;
    private SimpleBannerView advBanner;
    private GridViewPager navigationPager;
    private LinearLayout pointLayout;
    /**
     * Page dots of the menu grid; it starts empty so updateIndicator does nothing until showMenus
     * has built dots.
     */
    private ImageView[] imageViews = new ImageView[0];
    /**
     * Set by startLoad, so lazyLoad starts the first load at most once per fragment instance;
     * later loads come only from refresh, load-more, reload and the presenter's own calls.
     */
    private boolean initialDataLoaded;
    /**
     * topNewsList may be replaced by the presenter's own list in showTopBanner; secMenuList,
     * advertiseList and newsList are cleared and refilled, not reassigned after initViews, which
     * matters for newsList because the adapter was built over that exact list.
     */
    private List<HomeBean.SecMenus> secMenuList;
    private List<HomeBean.TopNews> topNewsList;
    private List<AdvertiseBean> advertiseList;
    private List<GlobalNewsBean> newsList;
    /**
     * Advanced before a load-more request, reset by refresh, reload and loadCache, and stepped
     * back by onRequestError when a request fails.
     */
    private int pageNum = DEFAULT_PAGE;
    /**
     * Passed to the grid adapter and used in its click handler, whose index arithmetic assumes
     * every grid page before the tapped one holds exactly this many menus.
     */
    private final static int PAGE_SIZE = 5;
    private RoundedImageView actCoverView;
    private RoundedImageView practiceEnterView;
    private boolean homeFlag;
    private String tabTitle;
    /**
     * Paging cursor sent with pageNum: the id and type of the last item of the previous page. 0
     * and "0" ask for a list from the start.
     */
    private int lastId = 0;
    private String lastType = "0";
    /**
     * newsList index where the next rendered native ad is inserted: 6 after a fresh load, the old
     * list size plus 6 after an appended page.
     */
    private int adInsertPosition = 6;
    /**
     * Index into ChannelConfig.ADV_HOME for the next ad slot id. It goes up once per loadNativeAd
     * and is reset only by pull-to-refresh; when it reaches the array length showGatherList
     * requests no more ads.
     */
    private int adIndex = 0;

    /**
     * Wires a loaded ad. On a successful render it inserts a list item wrapping the ad at
     * adInsertPosition and notifies the wrapper at that index plus the header count; with one
     * header and position 6 the adapter sees an insert at 7. It then attaches the callback-style
     * dislike handler, and adds download toasts only for ads whose interaction type is 0.
     */
    private void bindExpressAd(PtgNativeExpressAd ad) {
        ad.setExpressInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Only a rendered view that has no parent yet produces a list item; a view already
                // placed in a layout leaves newsList unchanged.
                if (view.getParent() == null) {
                    // setupDislike later builds a bean from the same three arguments and looks it
                    // up with indexOf, so these arguments must stay identical to those lookups.
                    GlobalNewsBean globalNewsBean = new GlobalNewsBean("101", true, ad);
                    newsList.add(adInsertPosition, globalNewsBean);
                    newsAdapter.notifyItemInserted(adInsertPosition + newsAdapter.getHeadersCount());
                }
            }

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }
        });
        setupDislike(ad, false);
        // Ads with any other interaction type return here with only the render and dislike
        // handlers attached.
        if (ad.getInteractionType() != 0) {
            return;
        }
        ad.setDownloadListener(new PtgAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // downloadToastShown belongs to the fragment and is never cleared, so the first
                // download-in-progress toast appears once per fragment across all ads, while the
                // other download states toast every time they fire.
                if (!downloadToastShown) {
                    downloadToastShown = true;
                    PtgToast.showToast(getActivity(), "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(getActivity(), "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(getActivity(), "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                PtgToast.showToast(getActivity(), "点击安装");
            }

            @Override
            public void onIdle() {
                PtgToast.showToast(getActivity(), "点击开始下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                PtgToast.showToast(getActivity(), "安装完成，点击图片打开");
            }
        });
    }

    /**
     * Removes an ad item from newsList when the user dislikes it. With useDialog the ad's filter
     * words feed a DislikeDialog, and a null or empty word list returns with no dislike handling
     * attached; otherwise the SDK dislike callback is used, where cancel only shows a toast. The
     * only caller in this class passes false.
     */
    private void setupDislike(PtgNativeExpressAd ad, boolean useDialog) {
        if (useDialog) {
            List<PtgFilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(PtgFilterWord filterWord) {
                    // The ad item is found by indexOf with a bean built from the same arguments as
                    // the one inserted in bindExpressAd.
                    int index = newsList.indexOf(new GlobalNewsBean("101", true, ad));
                    newsList.remove(index);
                    newsAdapter.notifyItemRemoved(index);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(getActivity(), new PtgAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                    PtgToast.showToast(getActivity(), "点击取消 ");

                }

                @Override
                public void onSelected(int i, String s) {
                    // indexOf works on newsList, which has no header, so the adapter notification
                    // adds the header count to reach the matching adapter position.
                    int index = newsList.indexOf(new GlobalNewsBean("101", true, ad));
                    newsList.remove(index);
                    newsAdapter.notifyItemRemoved(index + newsAdapter.getHeadersCount());
                }
            });
        }
    }

    /**
     * Page holder for the advert banner. The factory in showAdvBanner returns a new holder each
     * time, so each holder keeps its own imageView: the view created in a() is the one b() later
     * loads into.
     */
    class AdvBannerHolder implements com.qinanyu.bannerview.c.a_2<AdvertiseBean> {

        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//imageView填满控件，图片会被拉伸
            return imageView;
        }

        @Override
        public void b(Context context, int position, AdvertiseBean data) {
            // Glide is given the application context, so the image request follows the
            // application's lifecycle rather than this fragment's; the no-image drawable is shown
            // while loading and on failure.
            Glide.with(context.getApplicationContext())
                    .load(data.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img))
                    .into(imageView);

        }
    }

    /**
     * Same holder shape for the top-story banner, but it binds with gRequestOptions, which
     * initViews builds, so no top-story page can be bound before initViews has run.
     */
    class TopNewsBannerHolder implements com.qinanyu.bannerview.c.a_2<HomeBean.TopNews> {
        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//imageView填满控件，图片会被拉伸
            return imageView;
        }

        @Override
        public void b(Context context, int position, HomeBean.TopNews data) {
            Glide.with(context.getApplicationContext())
                    .load(data.getArticleImg())
                    .apply(gRequestOptions)
                    .into(imageView);

        }
    }

    /**
     * Replays persisted responses so the list has content before any request answers: the cached
     * home bean goes to the presenter, the cached gather list goes through showGatherList with
     * fromCache set, and cached advert data through showAdvBanner. It then resets the paging
     * cursor, because showGatherList moved lastId and lastType to the cached page's last item and
     * the first live request must start from page one.
     */
    private void loadCache() {
        if (SpUtils.contains("home")) {
            HomeBean homeBean = (HomeBean) SpUtils.get("home");
            presenter.setHomeBean(homeBean);
        }
        mediaEnter.setVisibility(View.GONE);
        if (SpUtils.contains("gather")) {
            // fromCache keeps showGatherList from requesting a native ad for cached data; it is
            // cleared straight after, including when conversion fails, because the failure is
            // caught inside this block.
            fromCache = true;
            JsonGather bean = (JsonGather) SpUtils.get("gather");
            try {
                showGatherList(bean.getData(), false);
            } catch (Exception e) {
                // A cached gather entry that cannot be converted is deleted so the next start does
                // not fail on the same data.
                SpUtils.remove("gather");
            }
            fromCache = false;
        }
        if (SpUtils.contains("homeAdv")) {
            JsonHomeAdv bean = (JsonHomeAdv) SpUtils.get("homeAdv");
            // The cached advert data is always shown as open, whatever flag came with it when it
            // was stored.
            showAdvBanner(true, bean.getData());
        }
        pageNum = DEFAULT_PAGE;
        lastId = 0;
        lastType = "0";
    }

    /**
     * Builds the list before any data arrives: fresh empty backing lists, the header inflated once
     * with its views looked up, refresh header and footer, dividers, and a multi-type adapter over
     * newsList wrapped with the header. Because the adapter receives newsList itself, later code
     * must mutate that same list and then notify; assigning a new list to the field would leave
     * the adapter showing the old one.
     */
    private void initViews() {
        // The loading mask stays in its loading state until showGatherList, showRetryState or
        // showLoadError changes it.
        loadingMask.setStatus(LoadingLayout.Loading);
        topNewsList = new ArrayList<>();
        secMenuList = new ArrayList<>();
        advertiseList = new ArrayList<>();
        newsList = new ArrayList<>();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_homefragment, null);
        advBanner = headerView.findViewById(R.id.adv_banner);
        topBanner = headerView.findViewById(R.id.banner);
        navigationPager = headerView.findViewById(R.id.navigation);
        pointLayout = headerView.findViewById(R.id.point_layout);
        actCoverView = headerView.findViewById(R.id.act_cy_cover);
        practiceEnterView = headerView.findViewById(R.id.practice_enter);

        // Shared request options for TopNewsBannerHolder: centre crop, the large default cover as
        // placeholder and error image, and high loading priority.
        gRequestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default)
                .priority(Priority.HIGH);


        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        divItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.item_news_divider));
        recyclerView.addItemDecoration(divItemDecoration);


        // Each registered delegate renders the newsList items it accepts; a new item type in
        // newsList needs its delegate registered here before the adapter can show it.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), newsList);
        adapter.addItemViewDelegate(new ItemBinderB2(getContext()));
        adapter.addItemViewDelegate(new ItemBinderC2(getContext()));
        adapter.addItemViewDelegate(new ItemBinderD2(getContext()));
        adapter.addItemViewDelegate(new ItemBinderE2(getContext()));
        adapter.addItemViewDelegate(new ItemBinderJ2(getContext()));
        adapter.addItemViewDelegate(new ItemBinderL(getContext()));
        adapter.addItemViewDelegate(new ItemBinderK(getContext()));
        adapter.addItemViewDelegate(new ItemBinderN(getContext()));
        adapter.addItemViewDelegate(new ItemBinderO());
        adapter.addItemViewDelegate(new ItemBinderQ2(getContext()));
        adapter.addItemViewDelegate(new ItemBinderW(getContext()));
        adapter.addItemViewDelegate(new ItemBinderX(getContext()));
        adapter.addItemViewDelegate(new ItemBinderY(getContext()));
        adapter.addItemViewDelegate(new ItemBinderC0(getContext()));
        adapter.addItemViewDelegate(new ItemBinderD0(getContext(), false));
        adapter.addItemViewDelegate(new ItemBinderE0(getContext()));
        adapter.addItemViewDelegate(new ItemBinderU(getContext()));
        adapter.addItemViewDelegate(new ItemBinderZ(getContext()));

        adapter.addItemViewDelegate(new ActiveArticleDelegate(getContext()));
        adapter.addItemViewDelegate(new NewsTextDelegate(getContext()));
        adapter.addItemViewDelegate(new ItemBinderM(getContext()));
        adapter.addItemViewDelegate(new NewsLinkDelegate(getContext()));
        adapter.addItemViewDelegate(new ItemBinderF2(getContext()));
        adapter.addItemViewDelegate(new ItemBinderG2());
        adapter.addItemViewDelegate(new ItemBinderH2(getContext()));
        adapter.addItemViewDelegate(new NewsDividerDelegate());
        adapter.addItemViewDelegate(new NewsSpaceDelegate());
        adapter.addItemViewDelegate(new HomeContract(getContext()));
        adapter.addItemViewDelegate(new ItemBinderP(getActivity()));

        // The header is the wrapper's only header, so getHeadersCount() is 1 wherever this class
        // adds it to a list index.
        newsAdapter = new HeaderAndFooterWrapper(adapter);
        newsAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(newsAdapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                GlobalNewsBean bean = null;
                // recyclerView's adapter is the header wrapper, so its count normally exceeds
                // newsList by one and the else branch applies: position 0 is the header and opens
                // nothing, and for example position 4 opens newsList.get(3).
                if (recyclerView.getAdapter().getItemCount() == newsList.size()) {
                    bean = newsList.get(pos);
                } else if (pos >= 1) {
                    bean = newsList.get(pos - 1);//有头部，因此需要-1
                }
                if (bean != null) {
                    NewsNavigator.getInstance().open(bean, getContext());
                }
            }
        });

        // Must run after the header views above are found, since it registers listeners on the
        // banners and the grid pager.
        bindListeners();
    }

    /**
     * First live load: marks it done so lazyLoad will not repeat it, asks the presenter for its
     * config calls, then requests the first page with the current cursor.
     */
    private void startLoad() {
        initialDataLoaded = true;
        presenter.getConfig();
        presenter.refreshConfig();
        requestHomeData();
    }

    /**
     * True only while loadCache replays the cached gather list.
     */
    private boolean fromCache;
    private boolean downloadToastShown;

    /**
     * Requests one native express ad sized to the screen width converted by px2dp, with 0 passed
     * as height, using the slot id at adIndex. A null ad or an error is ignored, so that page
     * simply gets no ad. Rendering starts only when the ad view is not attached yet; the actual
     * insert into newsList happens later in onRenderSuccess.
     */
    private void loadNativeAd() {
        float expressWidth = StringUtils.px2dp(getActivity(), ScreenUtils.getScreenWidth(getActivity()));

        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setPtgSlotId(ChannelConfig.ADV_HOME[adIndex])
                .setExpressViewAcceptedDpSize(expressWidth, 0)
                .setConfig(new TTDislikeConfig() {
                    @Override
                    public void onConfigAdDislike(AdDislikeBuilder builder) {
                        // The dislike choices made through this builder callback do nothing here;
                        // removal from the list is handled by setupDislike.
                        builder.setInteractionCallback(getActivity(), new DislikeInteractionCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSelected(int i, String s) {

                            }
                        });
                    }
                })
                .build();
        PtgAdSdk.get().loadNativeExpressAd(getActivity(), adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                if (ad == null) {
                    return;
                }
                bindExpressAd(ad);
                View view = ad.getExpressAdView();
                if (view != null && view.getParent() == null) {
                    ad.render();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // adIndex advances as soon as the request is made, before the asynchronous load completes,
        // so two pages loaded in quick succession use consecutive slot ids even if the first load
        // fails.
        adIndex++;
    }

    /**
     * Routes a tapped grid menu by typeId, and for types 1 and 9 also by styleId, to a router
     * destination, passing the menu title and whichever of secondId or url that destination reads.
     * Many cases also log a flowScene event. Type 5 does nothing, type 36 goes through a login
     * check to the presenter, and any type without a case, such as 27, 30 to 32, 34, 35, 37 or 38,
     * opens activity_default.
     */
    private void openMenu(HomeBean.SecMenus secMenu) {
        switch (secMenu.getTypeId()) {
            case 1:
                // For type 1, styleId 1 opens info and any other style opens program; both get
                // secondId as a string and a type of -1.
                if (1 == secMenu.getStyleId()) {
                    Router.build("info")
                            .with("title", secMenu.getMenuName())
                            .with("id", secMenu.getSecondId() + "")
                            .with("type", "-1")
                            .go(this);
                } else {
                    Router.build("program")
                            .with("title", secMenu.getMenuName())
                            .with("menuId", secMenu.getSecondId() + "").with("type", "-1")
                            .go(this);
                }
                EventTracker.getInstance().trackEvent("flowScene", "home", "information");
                break;
            case 2:
                Router.build("activity_list")
                        .with("title", secMenu.getMenuName())
                        .go(this);
                break;
            case 3:
                Router.build("liveList")
                        .with("title", secMenu.getMenuName())
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "liveList");
                break;
            case 4:
                // Type 4 opens the web page screen with the menu's url and an empty id.
                Router.build("adv")
                        .with("title", secMenu.getMenuName())
                        .with("url", secMenu.getUrl())
                        .with("id", "")
                        .go(this);
                break;
            case 5:
                break;
            case 6:
                Router.build("newslist")
                        .with("title", secMenu.getMenuName())
                        .with("id", secMenu.getUrl())
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "sections");
                break;
            case 7:
                NavigationUtils.navigate("goodlife", this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                break;
            case 8:
                Router.build("smallvideo").go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "smallvideo");

                break;
            case 9:
                // For type 9, styleId picks town, gov, special or union_town3, each given the menu
                // url as sectionId; any other style only shows an error toast.
                switch (secMenu.getStyleId()) {
                    case 1:
                        Router.build("town")
                                .with("title", secMenu.getMenuName())
                                .with("sectionId", secMenu.getUrl())
                                .go(this);
                        EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");

                        break;
                    case 2:
                        Router.build("gov")
                                .with("title", secMenu.getMenuName())
                                .with("sectionId", secMenu.getUrl())
                                .go(this);
                        EventTracker.getInstance().trackEvent("flowScene", "home", "govDetail");

                        break;
                    case 3:
                        Router.build("special")
                                .with("title", secMenu.getMenuName())
                                .with("sectionId", secMenu.getUrl())
                                .go(this);
                        EventTracker.getInstance().trackEvent("flowScene", "home", "speciaDetail");

                        break;
                    case 4:
                        Router.build("union_town3")
                                .with("title", secMenu.getMenuName())
                                .with("sectionId", secMenu.getUrl())
                                .go(this);
                        EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");

                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", 0).show();
                        break;
                }
                break;
            case 10:
                Router.build("teletext_list")
                        .with("title", secMenu.getMenuName())
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "teletextList");
                break;
            case 11:
                // styleId is passed through unchanged as the type extra here, as a number rather
                // than a string.
                Router.build("newlive")
                        .with("title", secMenu.getMenuName())
                        .with("id", secMenu.getUrl())
                        .with("type", secMenu.getStyleId())
                        .go(this);
                break;
            case 12:
                // Types 12, 13 and 14 all open mix_live and differ only in the type extra: empty,
                // "2" and "1".
                Router.build("mix_live")
                        .with("title", secMenu.getMenuName())
                        .with("type", "")
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;
            case 13:
                Router.build("mix_live")
                        .with("title", secMenu.getMenuName())
                        .with("type", "2")
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;
            case 14:
                Router.build("mix_live")
                        .with("title", secMenu.getMenuName())
                        .with("type", "1")
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;
            case 15:
                Router.build("union_town2")
                        .with("title", secMenu.getMenuName())
                        .with("id", secMenu.getUrl())
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                break;
            case 16:
                // Cases 16 to 20, 23, 39 and the default start their destination from the hosting
                // activity; the remaining cases start it from this fragment.
                Router.build("activity_list_temp")
                        .with("title", secMenu.getMenuName())
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "activityList");
                break;
            case 17:
                Router.build("luck_draw")
                        .with("title", secMenu.getMenuName())
                        .with("id", secMenu.getSecondId() + "")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "luckDrawHome");
                break;
            case 18:
                Router.build("city")
                        .with("title", secMenu.getMenuName())
                        .go(getActivity());
                break;
            case 19:
                Router.build("scoop")
                        .with("title", secMenu.getMenuName())
                        .go(getActivity());
                break;
            case 20:
                Router.build("coupon_home_activity")
                        .with("title", secMenu.getMenuName())
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "couponHome");
                break;
            case 21:
                NavigationUtils.navigate("bestone_type_list", this);
                break;
            case 22:
                Router.build("newlive_list")
                        .with("title", secMenu.getMenuName())
                        .go(this);
                break;
            case 23:
                Router.build("info")
                        .with("title", secMenu.getMenuName())
                        .with("id", secMenu.getSecondId() + "")
                        .with("type", "-1")
                        .go(getActivity());
                break;
            case 24:
                // Types 24 and 25 open the same list screen with an integer type of 0 and 1.
                Router.build("jl_list")
                        .with("title", secMenu.getMenuName())
                        .with("type", 0)
                        .go(this);
                break;
            case 25:
                Router.build("jl_list")
                        .with("title", secMenu.getMenuName())
                        .with("type", 1)
                        .go(this);
                break;
            case 26:
                Router.build("jl_multi_list")
                        .with("title", secMenu.getMenuName())
                        .go(this);
                break;
            case 28:
                Router.build("politician")
                        .with("title", secMenu.getMenuName())
                        .go(this);
                break;
            case 29:
                Router.build("practice_home")
                        .with("title", secMenu.getMenuName())
                        .with("id", secMenu.getUrl())
                        .go(this);
                break;
            case 33:
                Router.build("town")
                        .with("title", secMenu.getMenuName())
                        .with("sectionId", secMenu.getUrl())
                        .with("type", 1)
                        .go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                break;
            case 36:
                // Type 36 needs a login: a logged-in user's stored userName goes to
                // presenter.queryEduUser, whose answer arrives in handleEduUser; otherwise the
                // login screen opens with a toast. Login check errors are ignored.
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean isLogin) {
                        if (isLogin) {
                            String userName = (String) AppContext.getInstance().getParam("userName");
                            presenter.queryEduUser(userName);
                        } else {
                            NavigationUtils.toLogin(getContext(), 0);
                            Toasty.normal(getContext(), "尚未登录或登录已失效").show();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            case 39:
                Router.build("short_video_main")
                        .with("id", secMenu.getUrl())
                        .go(getActivity());
                break;
            case 40:
                Router.build("teletext_video")
                        .with("id", secMenu.getUrl())
                        .go(this);
                break;
            default:
                Router.build("activity_default")
                        .with("title", secMenu.getMenuName())
                        .go(getActivity());
                break;
        }
    }


    /**
     * Flag and tab title are set through the private setters on the new instance before it is
     * attached anywhere.
     */
    public static HomeFragment newInstance(boolean flag, String tabTitle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setHomeFlag(flag);
        fragment.setTabTitle(tabTitle);
        return fragment;
    }

    private void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    private void setHomeFlag(boolean flag) {
        this.homeFlag = flag;
    }

    /**
     * Highlights the dot for the selected grid page. When showMenus built no dots there is
     * nothing to highlight.
     */
    private void updateIndicator(int position) {
        // A position outside the dot array turns every dot off.
        for (int i = 0; i < imageViews.length; i++) {
            if (i == position) {
                imageViews[i].setImageResource(R.drawable.navigation_indicator_on);
            } else {
                imageViews[i].setImageResource(R.drawable.navigation_indicator_off);
            }
        }
    }

    /**
     * Registers the user-driven entry points: reload on the loading mask, pull-to-refresh,
     * load-more, the two banners' tap callbacks and the grid pager's page changes.
     */
    private void bindListeners() {

        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setReloadButtonText("加载中...");
                // Reload resets the cursor like pull-to-refresh but leaves adIndex alone, so ads
                // after a reload continue with the next slot id.
                pageNum = DEFAULT_PAGE;
                lastId = 0;
                lastType = "0";
                presenter.getConfig();
                presenter.refreshConfig();
                requestHomeData();
            }
        });


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = DEFAULT_PAGE;
                lastId = 0;
                // Resetting adIndex here lets a refreshed list request ads from the first slot id
                // again.
                adIndex = 0;
                lastType = "0";
                presenter.getConfig();
                presenter.refreshConfig();
                requestHomeData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances before the request; if it fails, onRequestError steps it back
                // and lastId and lastType are unchanged, so the next load-more asks for the same
                // page again.
                pageNum++;
                requestHomeData();
            }
        });

        topBanner.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                // The position indexes topNewsList, the same list showTopBanner handed to the
                // banner.
                HomeBean.TopNews topNews = topNewsList.get(position);
                String newsType = null;
                // Maps the story's type to the newsType code passed on: activities become 11 or 12
                // by their activity type, then 1 to 1, 2 to 2, 3 to 9, 4 to 8, 5 to 3, 101 to 10
                // and 102 to 7. An unlisted type leaves newsType null. showGatherList maps top
                // stories with the same table plus 8 to 5.
                switch (topNews.getType()) {
                    case "0":
                        //活动
                        if ("1".equals(topNews.getActivityJson().getType())) {
                            newsType = "11";
                        } else {
                            newsType = "12";
                        }
                        break;
                    case "1":
                        newsType = "1";
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        break;
                    case "2":
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        newsType = "2";
                        break;
                    case "3":
                        newsType = "9";
                        break;
                    case "4":
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        newsType = "8";
                        break;
                    case "5":
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        newsType = "3";
                        break;
                    case "101":
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topRecommendNews");
                        newsType = "10";
                        break;
                    case "102":
                        newsType = "7";
                        break;
                }
                // The raw top-story type is stored as the bean's type, the show-image flag is
                // false, and the mapped newsType follows the catalog id.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(topNews.getArticleTitle(), topNews.getArticleID(),
                        topNews.getArticleURL(), topNews.getArticleImg(), 0, null, topNews.getType(),
                        0, null, topNews.getCatalogID(), false, newsType, topNews.getLivetype());
                NewsNavigator.getInstance().open(globalNewsBean, getContext());
            }
        });

        advBanner.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                // With an empty link, linkType and then contentType choose an in-app destination;
                // with a link, the web page screen opens at that link. The adv event is logged
                // after either branch.
                AdvertiseBean advertiseBean = advertiseList.get(position);
                if (StringUtils.isEmpty(advertiseBean.getLink())) {
                    switch (advertiseBean.getLinkType()) {
                        case "1":
                            if (advertiseBean.getContentType().equals("0")) {
                                Router.build("teletext_video").with("id", advertiseBean.getLinkId()).go(getContext());
                            } else {
                                Router.build("teletext_video").with("id", advertiseBean.getLinkId()).go(getContext());
                            }
                            break;
                        case "2":
                            // linkId is parsed as an integer for link types 2, 3 and 5 and for
                            // content type 8, so those adverts need a numeric linkId; the other
                            // destinations take it as a string.
                            Router.build("scoop_detail")
                                    .with("id", Integer.parseInt(advertiseBean.getLinkId()))
                                    .go(getContext());
                            break;
                        case "3":
                            Router.build("activity_newdetail")
                                    .with("actId", Integer.parseInt(advertiseBean.getLinkId()))
                                    .go(getContext());
                            EventTracker.getInstance().trackEvent("flowScene", "home", "activityDetail");
                            break;
                        case "4":
                            // Content types 3 and 4 are accepted but open nothing.
                            switch (advertiseBean.getContentType()) {
                                case "1":
                                    Router.build("news_normal")
                                            .with("id", advertiseBean.getLinkId())
                                            .go(getContext());
                                    break;
                                case "2":
                                    Router.build("news_picture")
                                            .with("id", advertiseBean.getLinkId())
                                            .with("section", advertiseBean.getCatalogID())
                                            .go(getContext());
                                    break;
                                case "3":
                                    break;
                                case "4":
                                    break;
                                case "5":
                                    Router.build("news_video")
                                            .with("id", advertiseBean.getLinkId())
                                            .go(getContext());
                                    break;
                                case "8":
                                    Router.build("room_act")
                                            .with("roomId", Integer.parseInt(advertiseBean.getLinkId()))
                                            .go(getContext());
                                    break;
                                case "101":
                                    Router.build("news_catch")
                                            .with("id", advertiseBean.getLinkId())
                                            .go(getContext());
                                    break;
                            }
                            break;
                        case "5": //抽奖
                            // The lottery screen gets the stored userName and the numeric linkId
                            // in a bundle, with -1 as the request code argument.
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", (String) AppContext.getInstance().getParam("userName"));
                            bundle.putInt("id", Integer.parseInt(advertiseBean.getLinkId()));
                            NavigationUtils.navigate("nine_luck_draw", bundle, -1, getActivity());
                            EventTracker.getInstance().trackEvent("flowScene", "home", "lottery");
                            break;
                    }
                } else {
                    Router.build("adv")
                            .with("title", advertiseBean.getTitle())
                            .with("id", advertiseBean.getId() + "")
                            .with("url", advertiseBean.getLink())
                            .go(HomeFragment.this);
                }
                EventTracker.getInstance().trackEvent("flowScene", "home", "adv");
            }
        });

        navigationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected grid page lights its own dot through updateIndicator.
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showAdvBanner(boolean isOpen, List<AdvHomeBean> advertiseBeanList) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (isOpen) {
            advBanner.setVisibility(View.VISIBLE);
            advertiseList.clear();
            for (int i = 0; i < advertiseBeanList.size(); i++) {
                advertiseList.addAll((advertiseBeanList.get(i).getAdvertise()));
            }
            if (advertiseList.size() == 0) {
                advBanner.setVisibility(View.GONE);
            } else if (advertiseList.size() == 1) {
                advBanner.setVisibility(View.VISIBLE);
                advBanner.n(false);
            } else {
                advBanner.setVisibility(View.VISIBLE);
                advBanner.n(true);
            }
            advBanner.t(new com.qinanyu.bannerview.c.b_2() {
                @Override
                public Object a() {
                    return new AdvBannerHolder();
                }
            }, advertiseList)
                    .v(4000)
                    .u(false)
                    .f(false)
                    .s(new ViewPager.PageTransformer() {
                        @Override
                        public void transformPage(View view, float position) {
                            // position is this page's offset from the current one in page widths.
                            // Beyond one width the page is transparent. Within one width, a
                            // translationX of minus width times position cancels the page's normal
                            // slide, so pages stay in place and only cross-fade: on a 400 px page
                            // at position -0.25 translationX is 100 and alpha is 0.75.
                            int pageWidth = view.getWidth();

                            if (position < -1) { // [-无穷，-1），简单返回alpha = 0
                                view.setAlpha(DEFAULT_ALPHA);

                            } else if (position <= 1) { // [-1,1]

                                if (position < 0) {
                                    view.setTranslationX(-pageWidth * position);
                                } else {
                                    view.setTranslationX(pageWidth);
                                    view.setTranslationX(-pageWidth * position);
                                }

                                // 淡入淡出动画
                                float alphaValue = Math.max(DEFAULT_ALPHA, 1 - Math.abs(position));
                                view.setAlpha(alphaValue);

                            } else { //（1,+无穷]
                                view.setAlpha(DEFAULT_ALPHA);
                            }
                        }
                    })
                    .g(true);

        } else {
            advBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public void handleEduUser(EduUserInfoBean eduUser) {
        String userName = (String) AppContext.getInstance().getParam("userName");
        switch (eduUser.getStatus()) {
            case "NEW":
                Toast.makeText(getContext(), "正在审核中！", Toast.LENGTH_SHORT).show();
                break;
            case "ACTIVE":
                switch (eduUser.getRole()) {
                    case "MASTER":
                    case "TEACHER":
                        Router.build("edu_center_teacher")
                                .with("bean", eduUser)
                                .go(HomeFragment.this);
                        break;
                    case "STUDENT":
                        Router.build("edu_home_student")
                                .with("bean", eduUser)
                                .go(HomeFragment.this);
                        break;
                    case "MANAGER":
                        Toast.makeText(getContext(), "该账号暂无权限！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case "FAIL":
                Router.build("edu_register")
                        .with("userName", userName)
                        .go(HomeFragment.this);
                break;
            case "NOREGISTER":
                Router.build("edu_register")
                        .with("userName", userName)
                        .go(HomeFragment.this);
                break;
            case "OFFLINE":
                Toast.makeText(getContext(), "该账号用户已被禁！", Toast.LENGTH_SHORT).show();
                break;
            case "DELETE":
                Toast.makeText(getContext(), "该账号用户已被禁！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void showMenus(boolean has, List<HomeBean.SecMenus> secMenus) {
        if (has) {
            navigationPager.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            secMenuList.clear();

            // Both covers start hidden on each call and reappear only if this menu list contains
            // their type; with several type 41 or type 29 menus, the last one's image and click
            // target remain.
            actCoverView.setVisibility(View.GONE);
            practiceEnterView.setVisibility(View.GONE);
            for (int i = 0; i < secMenus.size(); i++) {
                if (secMenus.get(i).getTypeId() == 41) {
                    actCoverView.setVisibility(View.VISIBLE);
                    // The menu is held in a local variable so the click listener captures this
                    // particular menu rather than reading the list later.
                    HomeBean.SecMenus menu = secMenus.get(i);
                    Glide.with(this)
                            .load(menu.getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                            .into(actCoverView);
                    actCoverView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                                @Override
                                public void onResult(boolean isLogin) {
                                    if (isLogin) {
                                        Router.build("adv")
                                                .with("title", menu.getMenuName())
                                                .with("hasShare", Boolean.FALSE)
                                                .with("url", menu.getUrl())
                                                .with("id", "")
                                                .go(HomeFragment.this);
                                    } else {
                                        Toasty.normal(getActivity(), "尚未登录或登录已失效！").show();
                                        NavigationUtils.toLogin(getActivity(), 0);
                                    }
                                }

                                @Override
                                public void onError(String msg) {

                                }
                            });

                        }
                    });

                } else if (secMenus.get(i).getTypeId() == 29) {
                    practiceEnterView.setVisibility(View.VISIBLE);
                    HomeBean.SecMenus menu = secMenus.get(i);
                    Glide.with(this)
                            .load(menu.getMenuImg())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                            .into(practiceEnterView);
                    practiceEnterView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.build("practice_home")
                                    .with("title", menu.getMenuName())
                                    .with("id", menu.getUrl())
                                    .go(HomeFragment.this);

                        }
                    });
                } else if (secMenus.get(i).getTypeId() != 42) {
                    secMenuList.add(secMenus.get(i));
                }
            }
            navigationPager.setGridViewPagerDataAdapter(new GridViewPagerAdapter<HomeBean.SecMenus>(secMenuList, 1, PAGE_SIZE) {
                @Override
                public BaseAdapter createAdapter(List<HomeBean.SecMenus> data, int pageIndex) {
                    return new MyGridViewAdapter(getContext(), data);
                }

                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id, int pageIndex) {
                    // Turns the tapped cell back into a secMenuList index: position 2 on the
                    // second page (pageIndex 1) gives 1 * 5 + 2 = 7.
                    HomeBean.SecMenus secMenu = secMenuList.get(pageIndex * PAGE_SIZE + position);
                    openMenu(secMenu);
                }
            });

        } else {
            navigationPager.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
        }

        // Old dots are removed first, so repeated calls do not stack dots on top of each other.
        pointLayout.removeAllViewsInLayout();
        // Dots are built only when the first grid menu has an empty menu image, as the negated
        // isNotEmpty check shows; with an image, or with no grid menus, the dot row is hidden.
        if (secMenuList != null && secMenuList.size() >= 1 && !StringUtils.isNotEmpty(secMenuList.get(0).getMenuImg())) {
            try {
                // One dot per pager page: if getPageCount returns 3, three dots are added with the
                // first lit to match page 0, while a single page hides the row. Any failure while
                // building is caught and printed, leaving whatever dots were added so far.
                imageViews = new ImageView[navigationPager.getPageCount()];
                if (imageViews.length < 2) {
                    pointLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < navigationPager.getPageCount(); i++) {
                        imageViews[i] = new ImageView(getActivity());
                        if (i == 0) {
                            imageViews[i].setImageResource(R.drawable.navigation_indicator_on);
                        } else {
                            imageViews[i].setImageResource(R.drawable.navigation_indicator_off);
                        }
                        imageViews[i].setPadding(5, 0, 5, 0);
                        pointLayout.addView(imageViews[i]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pointLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryState(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showGatherList(List<GatherBean> lists, boolean appendToEnd) {
        int index = -1;
        // Finds the entry pointing at the fixed coupon page, either a top story of type 4 or a
        // type 4 item whose redirect matches; if several match, only the last one found is
        // removed, and the cursor below is taken from the list after that removal.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getType().equals("1") &&
                    lists.get(i).getTop().getType().equals("4") &&
                    lists.get(i).getTop().getArticleURL().equals("http://share.example/coupon/index.html")) {
                index = i;
            }
            if (lists.get(i).getType().equals("4") && lists.get(i).getNews().getRedirectURL().equals("http://share.example/coupon/index.html")) {
                index = i;
            }
        }
        if (index != -1) {
            lists.remove(index);
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        gatherNewsList = new ArrayList<>();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");

        // globalCommon and globalVideo are app-wide style numbers. A failure while reading them
        // sets picType back to 0 and leaves picVideo at 0 unless its own read had already
        // completed.
        int picType = 0;
        int picVideo = 0;
        try {
            picType = (int) ((AppContext) getActivity().getApplication()).getParam("globalCommon");
            picVideo = (int) ((AppContext) getActivity().getApplication()).getParam("globalVideo");
        } catch (Exception e) {
            picType = 0;
        }
        for (int i = 0; i < lists.size(); i++) {
            // Only type 2 items get the styles; they are read below as showBigPic for plain news
            // (flags 0 and default) and for videos (news type 5).
            if ("2".equalsIgnoreCase(lists.get(i).getType())) {
                lists.get(i).getNews().setCommonStyle(picType);
                lists.get(i).getNews().setVideoStyle(picVideo);
            }
        }

        //更新加载的id和类型
        try {
            // The last item's type and id become the cursor for the next loadData. Types 5 to 13
            // take the id from their own sub-object, everything else parses the news ID; a last
            // item of type 9 whose live id is 42 makes the next request send 42 and "9". An empty
            // list throws before lastType changes, while a missing sub-object throws after
            // lastType is set, so only lastId keeps its old value.
            lastType = lists.get(lists.size() - 1).getType();
            switch (lists.get(lists.size() - 1).getType()) {
                case "5":
                    lastId = Integer.parseInt(lists.get(lists.size() - 1).getAdv().getId());
                    break;
                case "6":
                    lastId = Integer.parseInt(lists.get(lists.size() - 1).getCatalog().getInnercode());
                    break;
                case "7":
                    lastId = Integer.parseInt(lists.get(lists.size() - 1).getCatalog().getInnercode());
                    break;
                case "8":
                    lastId = Integer.parseInt(lists.get(lists.size() - 1).getCatalog().getInnercode());
                    break;
                case "9":
                    lastId = lists.get(lists.size() - 1).getLiveNews().getId();
                    break;
                case "10":
                    lastId = lists.get(lists.size() - 1).getTopicInfo().getId();
                    break;
                case "11":
                    lastId = lists.get(lists.size() - 1).getCircleTag().getId();
                    break;
                case "12":
                    lastId = lists.get(lists.size() - 1).getBrokeNewsPlate().getId();
                    break;
                case "13":
                    lastId = lists.get(lists.size() - 1).getBrokeNews().getBrokeNews().getId();
                    break;
                default:
                    lastId = Integer.parseInt(lists.get(lists.size() - 1).getNews().getID());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < lists.size(); i++) {
            // Each branch builds one bean and fixes the type code stored in it; items with an
            // unlisted type code, or whose sub-object is null, add nothing to the page.
            switch (lists.get(i).getType()) {
                case "1":
                    HomeBean.TopNews top = lists.get(i).getTop();
                    String topTypeString = "";
                    // Top-story types map to the codes used by the top banner's tap handler, plus
                    // type 8, which maps to 5 and copies the room id into the article id.
                    switch (top.getType()) {
                        case "0":
                            topTypeString = "0";
                            break;
                        case "1":
                            topTypeString = "1";
                            break;
                        case "2":
                            topTypeString = "2";
                            break;
                        case "3":
                            topTypeString = "9";
                            break;
                        case "4":
                            topTypeString = "8";
                            break;
                        case "5":
                            topTypeString = "3";
                            break;
                        case "8":
                            topTypeString = "5";
                            top.setArticleID(top.getRoomId());
                            break;
                        case "101":
                            topTypeString = "10";
                            break;
                        case "102":
                            topTypeString = "7";
                            break;
                    }
                    // Activity top stories are split into 11 or 12 by their activity type, the
                    // same rule the top banner uses.
                    if ("0".equals(topTypeString)) {
                        //活动详情
                        if ("1".equals(top.getActivityJson().getType())) {
                            topTypeString = "11";
                        } else {
                            topTypeString = "12";
                        }
                    }
                    // The show-image flag is true only when the story has a non-empty image, and
                    // the bean's raw type is always "0" here.
                    GlobalNewsBean globalNewsBean = new GlobalNewsBean(top.getArticleTitle(), top.getArticleID(),
                            top.getArticleURL(), top.getArticleImg(), 0, null, "0",
                            0, null, top.getCatalogID(), StringUtils.isNotEmpty(top.getArticleImg()), topTypeString, top.getLivetype());
                    gatherNewsList.add(globalNewsBean);
                    break;
                case "2":
                    NewsBean data = lists.get(i).getNews();
                    String bannerUrl = "";
                    String url = "";
                    String section = "";
                    String typeString = "";
                    int showBigPic = 0;
                    boolean dataShowImg = StringUtils.isNotEmpty(data.getLogo());
                    // showBigPic is a style number: plain news takes commonStyle, multi-picture
                    // news forces 4, flag 2 forces 3 and videos take videoStyle. bannerUrl, url
                    // and section carry the first, second and third picture addresses where there
                    // are pictures.
                    switch (data.getType()) {
                        case "1":
                            switch (data.getPluralPicsFlag()) {
                                case 0:
                                    showBigPic = data.getCommonStyle();
                                    typeString = "1";
                                    break;
                                case 1: //多图
                                    typeString = "1";
                                    // With flag 1, up to the first three images fill bannerUrl,
                                    // url and section, e.g. two images fill the first two and
                                    // leave section empty; an empty list leaves all three empty
                                    // but still forces style 4 and the show-image flag.
                                    if (data.getImagess().size() == 1) {
                                        bannerUrl = data.getImagess().get(0).getImageUrlString();
                                    } else if (data.getImagess().size() == 2) {
                                        bannerUrl = data.getImagess().get(0).getImageUrlString();
                                        url = data.getImagess().get(1).getImageUrlString();
                                    } else if (data.getImagess().size() >= 3) {
                                        bannerUrl = data.getImagess().get(0).getImageUrlString();
                                        url = data.getImagess().get(1).getImageUrlString();
                                        section = data.getImagess().get(2).getImageUrlString();
                                    }
                                    showBigPic = 4;
                                    dataShowImg = true;
                                    break;
                                case 2:
                                    showBigPic = 3;
                                    typeString = "1";
                                    break;
                                default:
                                    showBigPic = data.getCommonStyle();
                                    typeString = "1";
                                    break;
                            }
                            break;
                        case "2":
                            // without images the item is skipped
                            if (data.getImagess() == null || data.getImagess().size() < 1) {
                                continue;
                            }
                            if (data.getImagess().size() == 1) {
                                bannerUrl = data.getImagess().get(0).getImageUrlString();
                            } else if (data.getImagess().size() == 2) {
                                bannerUrl = data.getImagess().get(0).getImageUrlString();
                                url = data.getImagess().get(1).getImageUrlString();
                            } else {
                                bannerUrl = data.getImagess().get(0).getImageUrlString();
                                url = data.getImagess().get(1).getImageUrlString();
                                section = data.getImagess().get(2).getImageUrlString();
                            }
                            typeString = "2";
                            dataShowImg = true;
                            break;
                        case "3":
                            typeString = "9";
                            break;
                        case "4":
                            typeString = "8";
                            break;
                        case "5":
                            showBigPic = data.getVideoStyle();
                            typeString = "3";
                            break;
                        case "8":
                            typeString = "5";
                            // Type 8 news uses its room id as the bean id, as type 8 top stories
                            // do.
                            data.setID(data.getRoomId());
                            break;
                        case "101":
                            typeString = "10";
                            break;
                    }
                    // An empty or non-numeric hitCount counts as 0.
                    gatherNewsList.add(new GlobalNewsBean(data.getTitle(), data.getID(), data.getRedirectURL(),
                            data.getLogo(), showBigPic, data.getPublishDate(), typeString,
                            StringUtils.parseHitCount(data.getHitCount()), data.getSource(), data.getCatalogID(), dataShowImg,
                            bannerUrl, url, section, data.getLivetype(), data.getCommentCount()));
                    break;
                case "3":
                    NewsBean link = lists.get(i).getNews();
                    if (link != null) {
                        // Link items use code "7", always show an image, and pass the comment
                        // count where other beans take a hit count.
                        gatherNewsList.add(new GlobalNewsBean(link.getTitle(), link.getID(), link.getLink(), link.getLogo(),
                                0, link.getPublishDate(), "7", link.getCommentCount(), link.getSource(),
                                link.getCatalogID(), true, link.getLivetype()));
                    }
                    break;
                case "4":
                    NewsBean data2 = lists.get(i).getNews();
                    if (data2 != null) {
                        // An empty hitCount counts as 0 here.
                        gatherNewsList.add(new GlobalNewsBean(data2.getTitle(), data2.getID(), data2.getRedirectURL(), data2.getLogo(),
                                0, data2.getPublishDate(), "6", Integer.parseInt(StringUtils.isNotEmpty(data2.getHitCount()) ? data2.getHitCount() : "0"),
                                data2.getSource(), data2.getCatalogID(), true, data2.getLivetype()));
                    }
                    break;
                case "5":
                    AdvertiseBean advertise = lists.get(i).getAdv();
                    if (advertise != null) {
                        // The advert's style string is parsed as the bean's style number, and the
                        // code "4" marks it; the link type goes last.
                        gatherNewsList.add(new GlobalNewsBean(advertise.getTitle(), advertise.getId() + "", advertise.getLink(), advertise.getImageUrl(),
                                Integer.parseInt(advertise.getStyle()), advertise.getCatalogID(), "4", 0, advertise.getContentType(),
                                advertise.getLinkId(), true, advertise.getLinkType()));
                    }
                    break;
                case "6": {
                    // Catalog items of types 6, 7 and 8 become codes 11, 12 and 13; only type 8
                    // passes a style, taken from the gather item's prejectStyle.
                    UnionBean catalog = lists.get(i).getCatalog();
                    if (catalog != null) {
                        gatherNewsList.add(new GlobalNewsBean(catalog.getName(), catalog.getInnercode() + "", "",
                                catalog.getLogo(), 0, null, "11",
                                0, null, catalog.getId(), true, null));
                    }
                    break;
                }
                case "7": {
                    UnionBean catalog = lists.get(i).getCatalog();
                    if (catalog != null) {
                        gatherNewsList.add(new GlobalNewsBean(catalog.getName(), catalog.getInnercode() + "", "",
                                catalog.getLogo(), 0, null, "12",
                                0, null, catalog.getId(), true, null));
                    }
                    break;
                }
                case "8": {
                    UnionBean catalog = lists.get(i).getCatalog();
                    if (catalog != null) {
                        gatherNewsList.add(new GlobalNewsBean(catalog.getName(), catalog.getInnercode() + "", "",
                                catalog.getLogo(), lists.get(i).getPrejectStyle(), null, "13",
                                0, null, catalog.getId(), true, null));
                    }
                    break;
                }
                case "9": //直播消息
                    TeleTextBean liveNews = lists.get(i).getLiveNews();
                    if (liveNews != null) {
                        // An empty or non-numeric hit count counts as 0.
                        gatherNewsList.add(new GlobalNewsBean(liveNews.getTitle(), liveNews.getId() + "", liveNews.getType(),
                                liveNews.getCoverPic(), 0, liveNews.getStarttime(), "14",
                                StringUtils.parseHitCount(liveNews.getHits()), liveNews.getStatus(), liveNews.getChatroomId(), true, null));
                    }
                    break;
                case "10":
                    CircleHomeBean topic = lists.get(i).getTopicInfo();
                    if (topic != null) {
                        // Only the first tag's name is kept.
                        String tagName = "";
                        if (topic.getTagList() != null && topic.getTagList().size() > 0) {
                            CircleHomeBean.TagList tagList = topic.getTagList().get(0);
                            tagName = tagList.getName();
                        }
                        String tpic = "";
                        String pic1 = "";
                        String pic2 = "";
                        int picCount = 0;
                        boolean hasPic = false;
                        // Up to three thumbnails are kept, while picCount always equals the full
                        // picture count, e.g. five pictures fill all three slots and give picCount
                        // 5.
                        if (topic.getPicList() != null && topic.getPicList().size() > 0) {
                            if (topic.getPicList().size() == 1) {
                                tpic = topic.getPicList().get(0).getThumb();
                                picCount = 1;
                            } else if (topic.getPicList().size() == 2) {
                                tpic = topic.getPicList().get(0).getThumb();
                                pic1 = topic.getPicList().get(1).getThumb();
                                picCount = 2;
                            } else if (topic.getPicList().size() == 3) {
                                tpic = topic.getPicList().get(0).getThumb();
                                pic1 = topic.getPicList().get(1).getThumb();
                                pic2 = topic.getPicList().get(2).getThumb();
                                picCount = 3;
                            } else {
                                tpic = topic.getPicList().get(0).getThumb();
                                pic1 = topic.getPicList().get(1).getThumb();
                                pic2 = topic.getPicList().get(2).getThumb();
                                picCount = topic.getPicList().size();
                            }
                            hasPic = true;
                        }
                        gatherNewsList.add(new GlobalNewsBean(topic.getContent(), topic.getId() + "", topic.getVideo(), topic.getVideoThumb(),
                                "", topic.getType(), topic.getGmtCreate(), "15",
                                topic.getPageview(), tagName, topic.getUser().getNickName(), hasPic, "", tpic, pic1, pic2, picCount));

                    }
                    break;
                case "11":
                    CircleHomeBean.TagList circleTag = lists.get(i).getCircleTag();
                    if (circleTag != null) {
                        gatherNewsList.add(new GlobalNewsBean(circleTag.getName(), circleTag.getId() + "", "",
                                circleTag.getPic(), 0, "", "16",
                                0, circleTag.getDesc(), "", true, ""));
                    }
                    break;
                case "12":
                    ScoopTopicBean brokeNewsPlate = lists.get(i).getBrokeNewsPlate();
                    if (brokeNewsPlate != null) {
                        gatherNewsList.add(new GlobalNewsBean(brokeNewsPlate.getName(), brokeNewsPlate.getId() + "", "", "",
                                0, "", "17", 0, "", "", true, ""));
                    }
                    break;
                case "13":
                    ScoopListBean newScoop = lists.get(i).getBrokeNews();
                    if (newScoop != null) {
                        String tpic = "";
                        String pic1 = "";
                        String pic2 = "";
                        int picCount = 0;
                        boolean hasPic = false;
                        // Here picCount stays 0 for one to three images and is the real count from
                        // four on, e.g. three images give 0 and five give 5.
                        if (newScoop.getImages() != null && newScoop.getImages().size() > 0) {
                            if (newScoop.getImages().size() == 1) {
                                tpic = newScoop.getImages().get(0).getUrl();
                                picCount = 0;
                                hasPic = true;
                            } else if (newScoop.getImages().size() == 2) {
                                tpic = newScoop.getImages().get(0).getUrl();
                                pic1 = newScoop.getImages().get(1).getUrl();
                                picCount = 0;
                                hasPic = true;
                            } else if (newScoop.getImages().size() == 3) {
                                tpic = newScoop.getImages().get(0).getUrl();
                                pic1 = newScoop.getImages().get(1).getUrl();
                                pic2 = newScoop.getImages().get(2).getUrl();
                                picCount = 0;
                                hasPic = true;
                            } else {
                                tpic = newScoop.getImages().get(0).getUrl();
                                pic1 = newScoop.getImages().get(1).getUrl();
                                pic2 = newScoop.getImages().get(2).getUrl();
                                picCount = newScoop.getImages().size();
                                hasPic = true;
                            }
                        }
                        // A broke-news type of 1 replaces the first thumbnail with the cover image
                        // and marks the item as having a picture, even with no images.
                        if (newScoop.getBrokeNews().getType() == 1) {
                            tpic = newScoop.getBrokeNews().getCoverImgUrl();
                            hasPic = true;
                        }
                        gatherNewsList.add(new GlobalNewsBean(newScoop.getBrokeNews().getTitle(), newScoop.getBrokeNews().getId() + "", newScoop.getBrokeNews().getUrl(),
                                newScoop.getBrokeNews().getCoverImgUrl(), newScoop.getBrokeNews().getStatus() + "", newScoop.getBrokeNews().getType(), newScoop.getBrokeNews().getCreatetime(), "18",
                                newScoop.getBrokeNews().getClickAmount(), newScoop.getBrokePlate() != null ? newScoop.getBrokePlate().getName() : "", newScoop.getBrokeNews().getContent(),
                                hasPic, "", tpic, pic1, pic2, picCount));
                    }
                    break;
                case "14":
                    ActDetailsBean actDetails = lists.get(i).getActivity();
                    int pageView = 0;
                    // Any missing level of the nested activity leaves pageView at 0; the item
                    // itself is added only when all three levels are present.
                    try {
                        pageView = actDetails.getActivity().getActivity().getPageViews().intValue();
                    } catch (Exception e) {

                    }
                    if (actDetails != null && actDetails.getActivity() != null && actDetails.getActivity().getActivity() != null) {
                        gatherNewsList.add(new GlobalNewsBean(actDetails.getActivity().getActivity().getActName(), actDetails.getActivity().getActivity().getId() + "", "",
                                actDetails.getActivity().getActivity().getPosterUrl(), 0, actDetails.getActivity().getActivity().getCreateTime(), "19", pageView, "",
                                actDetails.getActivity().getActivity().getDigest(), true, "19"));
                    }
                    break;
            }
        }
        //gatherNewsList是接口请求下来的所有数据，需要插入一条广告
        if (((String) AppContext.getInstance().getParam("homeAdv")).equals("1")) {
            // The ad path needs the homeAdv param to be "1", at least 6 converted items, live
            // rather than cached data, and an unused slot id. It does its own list update and
            // notification and returns, so the generic update below is skipped.
            if (gatherNewsList.size() >= 6 && !fromCache) {
                if (adIndex < ChannelConfig.ADV_HOME.length) {
                    if (appendToEnd) {
                        // Each appended page puts the ad slot 6 places into the new page,
                        // while a fresh load puts it back at 6. With full pages the ads land at 6,
                        // then 17, then 28, and so on. The position is read again when the ad
                        // finishes rendering, so a page appended before then shifts where that ad
                        // lands.
                        adInsertPosition = newsList.size() + 6;
                        // The range notification starts after the old items and the header: 20
                        // items with one header and 8 new ones give an insert of 8 at position 21.
                        int len = newsList.size();
                        newsList.addAll(gatherNewsList);
                        newsAdapter.notifyItemRangeInserted(len + newsAdapter.getHeadersCount(), gatherNewsList.size());
                    } else {
                        // A fresh load puts the ad back at index 6 and redraws the whole list.
                        adInsertPosition = 6;
                        newsList.clear();
                        newsList.addAll(gatherNewsList);
                        newsAdapter.notifyDataSetChanged();
                    }
                    // The ad is requested after the list update, so the later insert index exists:
                    // with at least 6 new items, index 6 or old size plus 6 is never larger than
                    // newsList.size().
                    loadNativeAd();
                    return;
                }
            }
        }

        // Without an ad, the page replaces or extends newsList and the whole data set is redrawn.
        if (appendToEnd) {
            newsList.addAll(gatherNewsList);
        } else {
            newsList.clear();
            newsList.addAll(gatherNewsList);
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        // Position 0 is the header, so the view returns to the banners.
        recyclerView.scrollToPosition(0);
    }

    private void requestHomeData() {
        // Sends the whole cursor; the presenter's answer comes back through showGatherList,
        // onRequestError or showLoadError.
        presenter.loadData(pageNum, lastId, lastType);
    }

    public void lazyLoad() {
        // Both onCreateView and setUserVisibleHint call this, so whichever of "view created" and
        // "visible" happens second starts the first load, and initialDataLoaded stops it from
        // starting twice.
        if (getUserVisibleHint() && viewCreated && !initialDataLoaded) {
            startLoad();
        }
    }


    @Override
    public void onRequestError(String tip) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Undoes the increment made by load-more so a later attempt asks for the same page.
        if (pageNum > DEFAULT_PAGE) {
            pageNum--;
        }
        if (StringUtils.isNotEmpty(tip)) {
            Toasty.normal(getContext(), tip, 0).show();
        }
    }

    @Override
    public void showTopBanner(boolean show, List<HomeBean.TopNews> topNews) {
        // bannerNum caps the banner: 0, or show false, hides it and returns with topNewsList
        // unchanged. A longer list is cut to the first bannerNum items, e.g. 3 out of 5 stories; a
        // list no longer than the cap is used as the same list object the presenter passed in.
        int num = (Integer) AppContext.getInstance().getParam("bannerNum");
        if (!show || num == 0) {
            topBanner.setVisibility(View.GONE);
            return;
        }

        topNewsList = new ArrayList<>();
        if (topNews.size() <= num) {
            topNewsList = topNews;
        } else {
            for (int i = 0; i < num; i++) {
                topNewsList.add(topNews.get(i));
            }
        }

        topBanner.setVisibility(View.VISIBLE);
        List<String> titles = new ArrayList<>();
        // Titles are collected in the same order as topNewsList, so each title lines up with its
        // banner page.
        for (int i = 0; i < topNewsList.size(); i++) {
            titles.add(topNewsList.get(i).getArticleTitle());
        }
        String[] titleArray = new String[titles.size()];
        titles.toArray(titleArray);
        // A single story also gets its title set as a text banner, and n is called with false.
        if (topNewsList.size() == 1) {
            topBanner.setTextBanner(titleArray[0]);
            topBanner.n(false);
        }
        topBanner.t(new com.qinanyu.bannerview.c.b_2() {
            @Override
            public Object a() {
                return new TopNewsBannerHolder();
            }
        }, topNewsList)
                .v(3000L)
                .q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titleArray)
                .r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        this.viewCreated = true;
        // The presenter must exist before loadCache, which hands it the cached home bean, and
        // before lazyLoad can start requests.
        presenter = new MessageHandler(this);
        initViews();
        try {
            // A failure anywhere in loadCache drops only the cached home bean, so the next start
            // does not read it again; the gather and advert entries stay.
            loadCache();
        } catch (Exception e) {
            if (SpUtils.contains("home")) {
                SpUtils.remove("home");
            }
        }
        lazyLoad();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-end and pause calls to the two analytics libraries and the shared video manager
        // mirror the start and resume calls in onResume.
        StatService.onPageEnd(getContext(), "首页");
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(getContext());
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), "首页");
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(getContext());
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
            EventTracker.getInstance().onPageStart(getActivity(), "home");
        } else {
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
            EventTracker.getInstance().onPageEnd(getActivity(), "home");
        }
    }

    @Override
    public void showLoadError(String message) {
        // Unlike showRetryState, this switches the mask to its error state, whose reload button
        // runs the reload listener registered in bindListeners.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), message, 0).show();

        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

}
