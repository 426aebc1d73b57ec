/*
 * Drives a home feed screen: a header with a top banner, an advert banner and a paged grid of menu
 * shortcuts sits above a RecyclerView whose rows come from paged data fetched through
 * HomeContract.HomePresenter. onCreateView binds the views, builds the adapter and listeners,
 * replays any Hawk-cached home data, and asks the presenter for fresh data once the fragment is
 * both laid out and visible. The presenter answers through the HomeView callbacks. showGatherList
 * turns each GatherBean into a GlobalNewsBean row, records the last item's type and id as the
 * cursor for the next page, and may request a native express ad that is spliced into the list once
 * it renders. The paging fields page, lastId and lastType are shared by the refresh, load-more,
 * reload and failure handlers, and are reset to the first page whenever a full reload starts. Taps
 * on banners, menu cells and rows become Router or NavigationUtils navigation.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ActiveArticleDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderX;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderH2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderF2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderY;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderW;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderG2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderP;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsDividerDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsLinkDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsSpaceDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsTextDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderZ;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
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
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ScreenUtils;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPagerAdapter;
import com.weavey.loading.lib.LoadingLayout;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * Implements HomeContract.HomeView, so the presenter built in onCreateView calls back into the
 * show and failure methods below, while view listeners and ad callbacks mutate the same list
 * fields.
 */
public class HomeListFragment extends Fragment implements HomeContract.HomeView {
    /**
     * One row of five cells per grid page; showSecMenus maps a tapped cell back to secMenus by
     * multiplying the page index by GRID_COLUMNS alone, which equals the cells per page only while
     * GRID_ROWS stays 1.
     */
    private static final int GRID_ROWS = 1;
    private static final int GRID_COLUMNS = 5;
    @BindView(R.id.media_enter)
    ImageView mediaEnter;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * Created in onCreateView before initViews; every load, config fetch and education-user check
     * goes through it.
     */
    private HomeContract.HomePresenter presenter;
    private GridViewPager navigationView;
    private LinearLayout pointLayout;
    /**
     * Holds one dot per grid page, rebuilt by showSecMenus and recoloured by updateIndicator when
     * the grid page changes.
     */
    private ImageView[] indicators;
    private View headerView;
    /**
     * Wraps the multi-type adapter and carries headerView as its single header, so an adapter
     * position is a newsList index plus getHeadersCount(): newsList index 6 is adapter position 7.
     */
    private HeaderAndFooterWrapper adapter;
    /**
     * Backing list handed to MultiItemTypeAdapter in initViews; it is only mutated in place
     * (clear, addAll, add, remove), never reassigned, so the adapter keeps reading the same
     * instance.
     */
    private List<GlobalNewsBean> newsList;

    /**
     * Banner entries actually shown by topBanner; the click handler indexes it by banner position,
     * so it must match the list passed to the banner.
     */
    private List<HomeBean.TopNews> topNewsList;

    /**
     * One-based page number sent to loadNews; load-more raises it, onPageLoadFailed lowers it
     * again, and every full reload sets it back to 1.
     */
    private int page = 1;
    /**
     * newsList index where a rendered native ad is inserted: 6 after a fresh load, or the
     * pre-append list size plus 6 after a load-more.
     */
    private int adInsertIndex = 6;
    /**
     * Together with lastType, the cursor taken from the last item of the previous page and sent
     * with the next loadNews call; 0 and "0" mean start from the top.
     */
    private int lastId = 0;
    private String lastType = "0";

    /**
     * Scratch flag reused across loop iterations in showGatherList; each row branch that reads it
     * sets it first.
     */
    private boolean hasImage;

    private List<HomeBean.SecMenus> secMenus;
    /**
     * Rows converted from the latest showGatherList call, rebuilt from empty on every call before
     * being merged into newsList.
     */
    private List<GlobalNewsBean> parsedNews;

    /**
     * Flattened adverts from all AdvHomeBean groups, indexed by banner position in the advBanner
     * click handler.
     */
    private List<AdvertiseBean> advList;

    /**
     * Inflated once and kept, so a repeated onCreateView returns the same view without binding or
     * loading again.
     */
    private View rootView;
    /**
     * Set by setUserVisibleHint; with viewReady and dataRequested it gates the first network load
     * in loadIfReady.
     */
    private boolean visibleToUser;
    private boolean viewReady = false;
    /**
     * Makes sure loadIfReady triggers the initial load only once per fragment instance, whichever
     * of onCreateView or setUserVisibleHint arrives last.
     */
    private boolean dataRequested = false;

    /**
     * True only while restoreCachedData replays cached gather data, which keeps showGatherList
     * from requesting an ad for cached rows.
     */
    private boolean fromGather = false;

    /**
     * Number of native ad requests issued so far; it indexes ChannelConfig.ADV_HOME for the slot
     * id, and showGatherList stops requesting once it reaches that array's length.
     */
    private int adRequestCount = 0;
    /**
     * Limits the "downloading" toast to the first progress callback; nothing in this class clears
     * it again.
     */
    private boolean downloadHinted;
    /**
     * Glide options built in initViews and shared by every TopNewsBannerHolder, so initViews must
     * run before the top banner binds any page.
     */
    private RequestOptions requestOptions;

    private SimpleBannerView topBanner;
    private SimpleBannerView advBanner;

    private static final float DEFAULT_RATIO = 0;

    /**
     * Hooks a freshly loaded ad up to the feed: a successful render inserts it as a row, dislike
     * handling removes it, and download callbacks show progress toasts, but only for ads whose
     * interaction type is 0.
     */
    private void setupNativeAd(PtgNativeExpressAd ad) {
        ad.setExpressInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onRenderSuccess(View bottomView, float width, float height) {
                // A view that already has a parent cannot be added to another ViewGroup, so the ad
                // row is inserted only while its express view is still detached.
                if (bottomView.getParent() == null) {
                    // The row bean carries type "101", the flag true and the ad itself, matching
                    // the key the dislike callbacks rebuild to find and remove this row.
                    GlobalNewsBean bean = new GlobalNewsBean("101", true, ad);
                    newsList.add(adInsertIndex, bean);       //直接插入到集合内
                    // Offsets by the header count because adapter positions include the header:
                    // inserting at list index 6 with one header notifies adapter position 7.
                    adapter.notifyItemInserted(adInsertIndex + adapter.getHeadersCount());
                }
            }

            @Override
            public void onAdClicked(View view, int adpType) {
            }

            @Override
            public void onAdShow(View view, int adpType) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }
        });
        //dislike设置
        setupDislike(ad, false);
        // Any interaction type other than 0 returns here without a download listener, so no
        // download toasts appear for those ads.
        if (ad.getInteractionType() != 0) {
            return;
        }
        ad.setDownloadListener(new PtgAppDownloadListener() {
            @Override
            public void onIdle() {
                PtgToast.showToast(getActivity(), "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The active callback can fire repeatedly while bytes arrive; the flag turns that
                // stream into a single toast.
                if (!downloadHinted) {
                    downloadHinted = true;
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
            public void onInstalled(String fileName, String appName) {
                PtgToast.showToast(getActivity(), "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                PtgToast.showToast(getActivity(), "点击安装");
            }
        });
    }

    /**
     * With isOpen true, a DislikeDialog built from the ad's filter words is attached, and it is
     * skipped when there are none; with false, the SDK's own dislike callback is used. Both remove
     * the ad's row from newsList when an item is chosen.
     */
    private void setupDislike(PtgNativeExpressAd ad, boolean isOpen) {
        if (isOpen) {
            List<PtgFilterWord> filterWords = ad.getFilterWords();
            if (filterWords == null || filterWords.isEmpty()) {
                return;
            }
            final DislikeDialog dialog = new DislikeDialog(getActivity(), filterWords);
            dialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(PtgFilterWord filterWord) {
                    // Finds the row by building an equal key bean, so removal relies on
                    // GlobalNewsBean equality matching a bean made from the same "101", true and
                    // ad arguments; a miss would give index -1 to remove.
                    int index = newsList.indexOf(new GlobalNewsBean("101", true, ad));
                    newsList.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            });
            ad.setDislikeDialog(dialog);
            return;
        } else {
            // The only path setupNativeAd takes, since it always passes false.
            ad.setDislikeCallback(getActivity(), new PtgAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    int index = newsList.indexOf(new GlobalNewsBean("101", true, ad));
                    newsList.remove(index);
                    // Removes by list index but notifies by adapter position, adding the header
                    // count, for example list index 6 becomes adapter position 7.
                    adapter.notifyItemRemoved(index + adapter.getHeadersCount());
                }

                @Override
                public void onCancel() {
                    PtgToast.showToast(getActivity(), "点击取消 ");
                }
            });
        }
    }

    /**
     * Replays the last responses Hawk stored under "home", "gather" and "homeAdv" through the same
     * show methods the presenter uses, so the screen has content before the network answers.
     */
    private void restoreCachedData() {
        if (Hawk.contains("home")) {
            HomeBean home = (HomeBean) Hawk.get("home");
            List<HomeBean.TopNews> topNews = home.getTopNews();
            List<HomeBean.SecMenus> secMenus = home.getSecMenus();
            // An absent or empty list hides the banner or grid instead of showing an empty one.
            if (topNews == null || topNews.size() == 0) {
                this.showTopBanner(false, null);
            } else {
                this.showTopBanner(true, topNews);
            }
            if (secMenus == null || secMenus.size() == 0) {
                this.showSecMenus(false, null);
            } else {
                this.showSecMenus(true, secMenus);
            }
        }
        if (Hawk.contains("gather")) {
            // Raised around the replay so that showGatherList's ad branch is skipped for cached
            // data, then lowered so later network pages can request ads.
            fromGather = true;
            JsonGather gather = (JsonGather) Hawk.get("gather");
            // Cast unchecked from the cached JsonGather payload; the stored data must be a list of
            // GatherBean or the conversion loop fails.
            this.showGatherList((List<GatherBean>) gather.getData(), false);
            fromGather = false;
        }
        if (Hawk.contains("homeAdv")) {
            JsonHomeAdv jsonHomeAdv = (JsonHomeAdv) Hawk.get("homeAdv");
            this.showAdvBanner(true, (List<AdvHomeBean>) jsonHomeAdv.getData());
        }
        // showGatherList just set lastId and lastType from the last cached item, so the cursor is
        // reset here to make the first network request start at page 1 instead of continuing after
        // cached rows.
        page = 1; //reset to the first one
        lastId = 0;
        lastType = "0";
    }

    /**
     * Builds the list, header and adapter in dependency order: header views are found before
     * listeners use them, newsList exists before the adapter wraps it, and bindListeners runs
     * last.
     */
    private void initViews() {
        mediaEnter.setVisibility(View.GONE);

        // Shows the loading state until a show callback switches it to Success or onLoadFailed
        // switches it to Error.
        loadingMask.setStatus(LoadingLayout.Loading);
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default);

        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        //header view init
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_homefragment2, null);
        // Grid, dot row and both banners live in the header layout, so they are found through
        // headerView rather than through ButterKnife.
        navigationView = headerView.findViewById(R.id.navigation);
        pointLayout = headerView.findViewById(R.id.point_layout);


        topBanner = headerView.findViewById(R.id.banner);
        advBanner = headerView.findViewById(R.id.adv_banner);
        // Created before the adapter because MultiItemTypeAdapter is constructed around this exact
        // list instance.
        newsList = new ArrayList<>();
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.addItemDecoration(new com.luck.picture.lib.g.b_2(getContext(), 0, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv3)));

        // Each registered delegate is offered the rows in turn to decide which layout a
        // GlobalNewsBean gets; rows come only from newsList.
        MultiItemTypeAdapter recyclerAdapter = new MultiItemTypeAdapter<>(getContext(), newsList);
        recyclerAdapter.addItemViewDelegate(new ItemBinderE2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderB2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderJ2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderL(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderC2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderD2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderK(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderZ(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderO());
        recyclerAdapter.addItemViewDelegate(new ItemBinderQ2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderN(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderX(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderY(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderU(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderD0(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderE0(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderF2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderC0(getContext()));
        recyclerAdapter.addItemViewDelegate(new ActiveArticleDelegate(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderH2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderM(getContext()));
        recyclerAdapter.addItemViewDelegate(new NewsLinkDelegate(getContext()));
        recyclerAdapter.addItemViewDelegate(new NewsTextDelegate(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderG2());
        recyclerAdapter.addItemViewDelegate(new ItemBinderW(getContext()));
        recyclerAdapter.addItemViewDelegate(new NewsDividerDelegate());
        recyclerAdapter.addItemViewDelegate(new NewsSpaceDelegate());
        recyclerAdapter.addItemViewDelegate(new ItemBinderB2(getContext()));
        recyclerAdapter.addItemViewDelegate(new ItemBinderP(getActivity()));
        // The header is added after all delegates are registered, so it always sits at adapter
        // position 0 above every newsList row.
        adapter = new HeaderAndFooterWrapper<>(recyclerAdapter);
        adapter.addHeaderView(headerView);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        recyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Turns a click position into a row: when the adapter count equals newsList.size()
                // there is no header offset; otherwise position 0 is the header and maps to null,
                // and with one header and ten rows, position 4 opens newsList.get(3). A negative
                // position also gives null.
                GlobalNewsBean bean = (position >= 0) ? ((listview.getAdapter().getItemCount() == newsList.size()) ? newsList.get(position) : (position == 0 ? null : newsList.get(position - 1))) : null;
                // NewsNavigator receives the bean, which is null for a header click.
                NewsNavigator.getInstance().open(bean, getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Runs after the header views and banners exist, because every listener it installs
        // dereferences them.
        bindListeners();
    }

    /**
     * Waits for all three conditions so the first load happens once, after the views are bound and
     * while the fragment is visible, regardless of which lifecycle call comes last.
     */
    private void loadIfReady() {
        if (viewReady && visibleToUser && !dataRequested) {
            dataRequested = true;
            presenter.getConfig();
            presenter.loadConfig();
            loadHomeData();
        }
    }

    /**
     * Requests one native express ad sized to the screen width in dp, using the next slot id from
     * ChannelConfig.ADV_HOME; the loaded ad is wired by setupNativeAd and rendered, and
     * onRenderSuccess adds it to the list.
     */
    private void loadNativeAd() {
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Converts pixels to dp: a 1080 px wide screen at density 3.0 gives an ad width of 360.
        float adWidth = screenWidth / getResources().getDisplayMetrics().density;
        float adHeight = 0;
        // The slot id is read at adRequestCount, which showGatherList keeps below ADV_HOME.length
        // before calling here.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setPtgSlotId(ChannelConfig.ADV_HOME[adRequestCount])
                .setExpressViewAcceptedDpSize(adWidth, adHeight)
                .setConfig(new TTDislikeConfig() {
                    @Override
                    public void onConfigAdDislike(TTDislikeConfig.AdDislikeBuilder builder) {
                        builder.setInteractionCallback(getActivity(), new TTDislikeConfig.DislikeInteractionCallback() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onSelected(int code, String ext) {
                                    }
                                }
                        );


                    }
                })
                .build();

        // Both callbacks may arrive after this method returns; errors are ignored, so a failed
        // request simply leaves the list without an ad.
        PtgAdSdk.get().loadNativeExpressAd(getActivity(), adSlot, new PtgAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd adp) {
                // A null ad is dropped before any listener is attached.
                if (adp == null) return;
                setupNativeAd(adp);
                View bottomView = adp.getExpressAdView();
                // Render is requested only for an express view that exists and is not yet
                // attached, matching the detached-view check in onRenderSuccess.
                if (bottomView != null && bottomView.getParent() == null) {
                    adp.render();
                }
            }
        });
        // Counted as soon as the request is issued, not when an ad arrives, so a failed request
        // still uses up its slot id.
        adRequestCount++;
    }

    /**
     * 打开导航菜单对应的页面
     *
     * @param menu
     */
    private void openSecMenu(HomeBean.SecMenus menu) {
        // Chooses the target screen by typeId; several types also log a flowScene tracking event,
        // and types 1 and 9 branch again on styleId.
        int style = menu.getTypeId();
        switch (style) {
            case 1:
                // styleId 1 opens the "info" route with the second id; any other styleId opens
                // "program" with the same id passed as menuId.
                if (menu.getStyleId() == 1)
                    Router.build("info").with("title", menu.getMenuName()).with("id", menu.getSecondId() + "").with("type", "-1").go(getActivity());
                else
                    Router.build("program").with("title", menu.getMenuName()).with("menuId", menu.getSecondId() + "").with("type", "-1").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "information");
                break;
            case 2:
                Router.build("activity_list").with("title", menu.getMenuName()).go(getActivity());
                break;
            case 3:
                Router.build("liveList").with("title", menu.getMenuName()).go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "liveList");
                break;
            case 4:
                Router.build("adv").with("title", menu.getMenuName()).with("url", menu.getUrl()).with("id", "").go(getActivity());
                break;
            // Type 5 is matched but does nothing, so it never reaches the default route.
            case 5:
                break;
            case 6:
                Router.build("newslist").with("title", menu.getMenuName()).with("id", menu.getUrl()).go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "sections");
                break;
            case 7:
                NavigationUtils.navigate("goodlife", getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                break;
            case 8:
                Router.build("smallvideo").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "smallvideo");
                break;
            case 9:
                // Each styleId picks a different route and passes the menu url as sectionId; an
                // unknown styleId shows an error toast instead of navigating.
                switch (menu.getStyleId()) {
                    case 1://区县
                        Router.build("town").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                        break;
                    case 2://部门
                        Router.build("gov").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "govDetail");
                        break;
                    case 3://专栏
                        Router.build("special").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "speciaDetail");
                        break;
                    case 4:
                        Router.build("union_town3").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                        break;
                    default:
                        Toasty.normal(getContext(), "类型出错！", Toast.LENGTH_SHORT).show();
                }

                break;

            case 10:
                Router.build("teletext_list").with("title", menu.getMenuName()).go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "teletextList");
                break;

            case 11:
                Router.build("newlive").with("title", menu.getMenuName()).with("id", menu.getUrl()).with("type", menu.getStyleId()).go(getActivity());
                break;

            case 12:
                Router.build("mix_live").with("title", menu.getMenuName()).with("type", "").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 13:
                Router.build("mix_live").with("title", menu.getMenuName()).with("type", "2").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 14:
                Router.build("mix_live").with("title", menu.getMenuName()).with("type", "1").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 15:
                Router.build("union_town2").with("title", menu.getMenuName()).with("id", menu.getUrl()).go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                break;
            case 16:
                Router.build("activity_list_temp").with("title", menu.getMenuName()).go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "activityList");
                break;

            case 17://抽奖
                Router.build("luck_draw").with("title", menu.getMenuName()).with("id", menu.getSecondId() + "").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "luckDrawHome");
                break;
            case 18:
                Router.build("city").with("title", menu.getMenuName()).go(getActivity());
                break;

            case 19:
                Router.build("scoop").with("title", menu.getMenuName()).go(getActivity());
                break;

            case 20:
                Router.build("coupon_home_activity").with("title", menu.getMenuName()).go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "couponHome");
                break;

            case 21:
                // This and some later cases navigate from the fragment itself rather than from
                // getActivity(), which the Router and NavigationUtils overloads accept.
                NavigationUtils.navigate("bestone_type_list", this);
                break;
            case 22://新直播列表
                Router.build("newlive_list").with("title", menu.getMenuName()).go(this);
                break;

            case 23:
              Router.build("info").with("title", menu.getMenuName()).with("id", menu.getSecondId()+ "").with("type", "-1").go(getActivity());
                break;

            case 24:
                Router.build("jl_list").with("title",menu.getMenuName()).with("type",0).go(this);
                break;
            case 25://官方号
                Router.build("jl_list").with("title",menu.getMenuName()).with("type",1).go(this);
                break;
            case 26:
                Router.build("jl_multi_list").with("title",menu.getMenuName()).go(this);
                break;
            case 27:
                Router.build("short_video_main").with("id", menu.getUrl()).go(getActivity());
                break;
            case 28:
                Router.build("politician").with("title",menu.getMenuName()).go(this);
                break;
            case 29:
                Router.build("practice_home").with("title",menu.getMenuName()).with("id",menu.getUrl()).go(this);
                break;

            case 33:
                Router.build("town").with("title", menu.getMenuName()).with("sectionId", menu.getUrl()).with("type", 1).go(this);
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                break;

            case 36:
                // Opens nothing directly: after a positive login check it asks the presenter to
                // check the education user by the stored userName; otherwise it sends the user to
                // login and shows a toast.
                LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean logged) {
                        if (logged) {
                            String userName = (String) AppContext.getInstance().getParam("userName");
                            // The userName is read from AppContext parameters; what to open next
                            // is left to the presenter.
                            presenter.checkEduUser(userName);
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
                Router.build("short_video_main").with("id", menu.getUrl()).go(getActivity());
                break;

            case 40:
                Router.build("teletext_video").with("id", menu.getUrl()).go(this);
                break;

            // Any typeId not listed, including gaps such as 30 to 32, falls through to the
            // "activity_default" route.
            default:
                Router.build("activity_default").with("title", menu.getMenuName()).go(getActivity());
                break;
        }
    }

    /**
     * Marks only the selected page's dot as on: with three pages and position 1, dots 0 and 2 get
     * the off drawable and dot 1 the on drawable.
     */
    private void updateIndicator(int position) {
        int len = indicators.length;
        for (int i = 0; i < len; i++) {
            if (i == position) {
                indicators[i].setImageResource(R.drawable.navigation_indicator_on);
            } else {
                indicators[i].setImageResource(R.drawable.navigation_indicator_off);
            }
        }
    }

    /**
     * Installs every user-driven handler: reload and pull-to-refresh restart from the first page,
     * load-more advances the page, banner taps navigate, and grid paging moves the indicator dot.
     */
    private void bindListeners() {
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text changes while the full reload runs; showGatherList and the
                // failure callbacks set it back.
                loadingMask.setReloadButtonText("加载中...");
                // A reload must drop the old cursor, or loadNews would continue after the last
                // item instead of returning page 1.
                page = 1; //reset to the first one
                lastId = 0;
                lastType = "0";
                presenter.getConfig();
                presenter.loadConfig();
                loadHomeData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as reload, so pull-to-refresh always fetches the first page plus
                // fresh config.
                page = 1; //reset to the first one
                lastId = 0;
                lastType = "0";
                presenter.getConfig();
                presenter.loadConfig();
                loadHomeData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps lastId and lastType from the previous page, so the next request continues
                // after the last shown item; onPageLoadFailed undoes the increment if it fails.
                page++;
                loadHomeData();
            }
        });

        // The callback body shown here looks the tapped entry up in topNewsList by position, maps
        // its type to a navigation style and opens it through NewsNavigator.
        topBanner.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                HomeBean.TopNews topNews = topNewsList.get(position);
                String style = null;
                // Type "0" chooses "11" or "12" by its activity type; any type not listed leaves
                // style null.
                switch (topNews.getType()) {
                    case "0": {
                        if ("1".equals(topNews.getActivityJson().getType())) {
                            style = "11";
                        } else {
                            style = "12";
                        }
                        break;
                    }
                    case "1":
                        style = "1";
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        break;
                    case "2":
                        style = "2";
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        break;
                    case "3":
                        style = "9";
                        break;
                    case "4":
                        style = "8";
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        break;
                    case "5":
                        style = "3";
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topNews");
                        break;
                    case "101":
                        EventTracker.getInstance().trackEvent("flowScene", "home", "topRecommendNews");
                        style = "10";
                        break;
                    case "102":
                        style = "7";
                        break;

                }

                // The banner entry is repackaged as a GlobalNewsBean so the same NewsNavigator
                // path as list rows can open it.
                GlobalNewsBean bean = new GlobalNewsBean(topNews.getArticleTitle(), topNews.getArticleID(), topNews.getArticleURL(), topNews.getArticleImg(), 0, null, topNews.getType(), 0, null, topNews.getCatalogID(), false, style, topNews.getLivetype());
                NewsNavigator.getInstance().open(bean, getContext());
            }
        });

        advBanner.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                // Indexes advList, so the list given to advBanner in showAdvBanner must be this
                // same flattened list.
                AdvertiseBean adv = advList.get(position);
                // Adverts without a link open in-app content chosen by linkType; adverts with a
                // link open the "adv" route with that url and a share flag when isShare is 1.
                if (StringUtils.isEmpty(adv.getLink())) {
                    switch (adv.getLinkType()) {
                        case "1":
                            Router.build("teletext_video").with("id", adv.getLinkId()).go(getContext());
                            break;
                        case "2":
                            // Types "2", "3", "4" and content type "8" parse linkId as an int, so
                            // a non-numeric linkId throws NumberFormatException there.
                            Router.build("scoop_detail").with("id",Integer.parseInt(adv.getLinkId())).go(getContext());

                            break;
                        case "3":
                            Router.build("activity_newdetail").with("actId",Integer.parseInt(adv.getLinkId())).go(getContext());
                            EventTracker.getInstance().trackEvent("flowScene", "home", "activityDetail");
                            break;
                        case "4":
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", (String) AppContext.getInstance().getParam("userName"));
                            bundle.putInt("id", Integer.parseInt(adv.getLinkId()));
                            NavigationUtils.navigate("nine_luck_draw", bundle, -1, getActivity());
                            EventTracker.getInstance().trackEvent("flowScene","home","lottery");
                            break;
                        case "5":
                            // Content type picks the route; an unknown content type does nothing.
                            switch (adv.getContentType()) {
                                case "1":
                                    Router.build("news_normal").with("id", adv.getLinkId()).go(getContext());
                                    break;
                                case "2":
                                    Router.build("news_picture").with("id", adv.getLinkId()).with("section", adv.getCatalogID()).go(getContext());
                                    break;
                                case "5":
                                    Router.build("news_video").with("id", adv.getLinkId()).go(getContext());
                                    break;
                                case "8":
                                    Router.build("room_act").with("roomId", Integer.parseInt(adv.getLinkId())).go(getContext());
                                    break;
                                case "101":
                                    Router.build("news_catch").with("id", adv.getLinkId()).go(getContext());
                                    break;
                                default:
                                    //Nothing to do
                            }
                            break;
                        default:
                            //Nothing to do
                    }
                } else {
                    Router.build("adv").with("title", adv.getTitle()).with("id", adv.getId() + "").with("url", adv.getLink()).with("hasShare", adv.getIsShare() == 1).go(getContext());
                }
                // Logged for every advert tap, including taps whose types match no route.
                EventTracker.getInstance().trackEvent("flowScene","home","adv");
            }
        });

        // Only page selection matters here; it keeps the dot row in step with the visible grid
        // page.
        navigationView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Flattens every AdvHomeBean group into advList and shows it in advBanner, hiding the banner
     * on failure or when there are no adverts.
     */
    @Override
    public void showAdvBanner(boolean isSuc, List<AdvHomeBean> data) {
        // Any in-progress refresh or load-more spinner is stopped whether or not the call
        // succeeded.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (isSuc) {
            // A new list on every call, so the banner and its click handler never see adverts left
            // over from a previous response.
            advList = new ArrayList<>();
            advBanner.setVisibility(View.VISIBLE);
            // Two groups holding 2 and 3 adverts give an advList of 5 in group order.
            for (int i = 0; i < data.size(); i++) {
                advList.addAll(data.get(i).getAdvertise());
            }
            // An empty result hides the banner even on success; one advert and several adverts
            // both show it but pass false and true respectively to n.
            if (advList.size() == 0) {
                advBanner.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                advBanner.setVisibility(View.VISIBLE);
                advBanner.n(false);
            } else {
                advBanner.setVisibility(View.VISIBLE);
                advBanner.n(true);
            }
            advBanner.t(new com.qinanyu.bannerview.c.b_2() {
                @Override
                public Object a() {
                    return new AdvertiseBannerHolder();
                }
            }, advList).v(4000L).u(false).f(false).s(new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Cross-fade transform: inside the range -1 to 1 each page is shifted against
                    // its scroll offset so it stays in place, and only its alpha changes.
                    int pageWidth = page.getWidth();
                    // Pages more than one width to the left are fully transparent.
                    if (position < -1f) {
                        page.setAlpha(0);
                    } else if (position <= 1f) {
                        if (position < 0) {
                            page.setTranslationX(-pageWidth * position);
                        } else {
                            page.setTranslationX(pageWidth);
                            page.setTranslationX(-pageWidth * position);
                        }
                        // Alpha falls linearly with distance from the centre: position 0.25 gives
                        // alpha 0.75, and position 1 gives 0.
                        page.setAlpha(Math.max(0f, 1 - Math.abs(position)));
                    } else {
                        page.setAlpha(0f);
                    }
                }
            }).g(true);
        } else {
            // A failed call hides the banner but leaves advList as it was.
            advBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Routes on the education account's status and, for active accounts, on role; unknown statuses
     * or roles do nothing.
     */
    @Override
    public void handleEduUser(EduUserInfoBean eduUserInfoBean) {
        String userName = (String) AppContext.getInstance().getParam("userName");
        switch (eduUserInfoBean.getStatus()) {
            case "NEW": {
                Toast.makeText(getContext(), "正在审核中！", Toast.LENGTH_SHORT).show();
            }
            break;
            case "ACTIVE": {
                // STUDENT opens the student home, TEACHER and MASTER share the teacher centre, and
                // MANAGER only gets a toast.
                switch (eduUserInfoBean.getRole()) {
                    case "STUDENT": {
                        //学生
                        Router.build("edu_home_student").with("bean", eduUserInfoBean).go(this);
                    }
                    break;
                    case "TEACHER":
                    case "MASTER":
                        //老师 教务
                        Router.build("edu_center_teacher").with("bean", eduUserInfoBean).go(this);
                        break;
                    case "MANAGER": {
                        //管理员
                        Toast.makeText(getContext(), "该账号暂无权限！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
            break;
            // FAIL and NOREGISTER both open registration with the current userName.
            case "FAIL": {
                Router.build("edu_register").with("userName", userName).go(this);
            }
            break;
            // OFFLINE and DELETE show the same toast and open nothing.
            case "OFFLINE": {
                Toast.makeText(getContext(), "该账号用户已被禁！", Toast.LENGTH_SHORT).show();
            }
            break;
            case "NOREGISTER": {
                //未注册
                Router.build("edu_register").with("userName", userName).go(this);
            }
            break;
            case "DELETE": {
                Toast.makeText(getContext(), "该账号用户已被禁！", Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                //nothing to do
        }
    }

    /**
     * Fills the menu grid on success or hides it on failure, then rebuilds the page-indicator dots
     * whenever there is a menu list whose first item has an image.
     */
    @Override
    public void showSecMenus(boolean isSuc, List<HomeBean.SecMenus> data) {
        if (isSuc) {
            //可见
            navigationView.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            // Stored in a field because the grid click handler looks menus up here by computed
            // index.
            secMenus = data;
            navigationView.setGridViewPagerDataAdapter(new GridViewPagerAdapter<HomeBean.SecMenus>(secMenus, GRID_ROWS, GRID_COLUMNS) {
                @Override
                public BaseAdapter createAdapter(List<HomeBean.SecMenus> data, int pageIndex) {
                    return new MyGridViewAdapter(HomeListFragment.this.getContext(), data);
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
                    // Converts a cell back to a menu index: page index 1, cell 3 gives 1 * 5 + 3 =
                    // 8.
                    HomeBean.SecMenus menu = secMenus.get(pageIndex * GRID_COLUMNS + position);
                    openSecMenu(menu);
                }
            });
        } else {
            //不可见
            navigationView.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
        }
        // Old dots are removed first so repeated calls do not stack extra indicators.
        pointLayout.removeAllViewsInLayout();
        // No menus, or a first menu without an image, hides the dot row and skips building
        // indicators.
        if (secMenus == null || secMenus.isEmpty() || StringUtils.isEmpty(secMenus.get(0).getMenuImg())) {
            pointLayout.setVisibility(View.GONE);
            return;
        }

        try {
            // One dot per grid page; with fewer than two pages the array stays empty of views and
            // the dot row is hidden.
            indicators = new ImageView[navigationView.getPageCount()];
            //只有一页时不显示指示器
            if (indicators.length < 2) {
                pointLayout.setVisibility(View.GONE);
            } else {
                // The first dot starts on because the grid shows page 0 first; updateIndicator
                // takes over on page changes.
                for (int i = 0; i < navigationView.getPageCount(); i++) {
                    ImageView imageView = new ImageView(getActivity());
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.navigation_indicator_on);
                    } else {
                        imageView.setImageResource(R.drawable.navigation_indicator_off);
                    }
                    indicators[i] = imageView;
                    // Padding is in pixels, giving a 5 px gap on each side of every dot.
                    imageView.setPadding(5, 0, 5, 0);
                    pointLayout.addView(indicators[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh spinners and shows content rather than the error screen, so rows already
     * in the list stay visible.
     */
    @Override
    public void showRetryState(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Requests page `page` continuing after the cursor lastId and lastType; the presenter answers
     * through showGatherList or a failure callback.
     */
    public void loadHomeData() {
        presenter.loadNews(page, lastId, lastType);
    }

    /**
     * Converts one page of GatherBean items into GlobalNewsBean rows by gather type, advances the
     * cursor to the last item, then replaces newsList or appends to it and may request a native ad
     * for the new rows.
     */
    @Override
    public void showGatherList(List<GatherBean> data, boolean isLoadMore) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A fresh list each call, so rows from earlier pages are only in newsList, never here.
        parsedNews = new ArrayList<>();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        int globalCommon;
        int globalVideo = 0;
        try {
            // Both global styles come from AppContext parameters; if the first read throws, both
            // stay 0, and if only the second throws, globalCommon is reset to 0 as well.
            globalCommon = (Integer) ((AppContext) getActivity().getApplication()).getParam("globalCommon");
            globalVideo = (Integer) ((AppContext) getActivity().getApplication()).getParam("globalVideo");
        } catch (Exception e) {
            globalCommon = 0;
        }
        // Only type "2" items receive the global common and video styles, which the type "2"
        // branch below reads back from the NewsBean.
        for (int i = 0; i < data.size(); i++) {
            if ("2".equalsIgnoreCase(data.get(i).getType())) {
                data.get(i).getNews().setCommonStyle(globalCommon);
                data.get(i).getNews().setVideoStyle(globalVideo);
            }
        }

        try {
            // The last item's type and id become the cursor for load-more; each gather type keeps
            // its id in a different nested object.
            lastType = data.get(data.size() - 1).getType();
            // On an empty page, data.get(-1) throws and is swallowed, as is any parse or null
            // failure, leaving the previous cursor unchanged.
            switch (data.get(data.size() - 1).getType()) {
                case "1":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getNews().getID());
                    break;
                case "2":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getNews().getID());
                    break;
                case "3":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getNews().getID());
                    break;
                case "4":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getNews().getID());
                    break;
                case "5":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getAdv().getId());
                    break;
                case "6":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getCatalog().getInnercode());
                    break;
                case "7":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getCatalog().getInnercode());
                    break;
                case "8":
                    lastId = Integer.parseInt(data.get(data.size() - 1).getCatalog().getInnercode());
                    break;
                case "9":
                    lastId = data.get(data.size() - 1).getLiveNews().getId();
                    break;

                case "10":
                    lastId = data.get(data.size() - 1).getTopicInfo().getId();
                    break;

                case "11":
                    lastId = data.get(data.size() - 1).getCircleTag().getId();
                    break;

                case "12":
                    lastId = data.get(data.size() - 1).getBrokeNewsPlate().getId();
                    break;

                case "13":
                    lastId = data.get(data.size() - 1).getBrokeNews().getBrokeNews().getId();
                    break;

                default:
                    lastId = Integer.parseInt(data.get(data.size() - 1).getNews().getID());
                    break;
            }
        } catch (Exception e) {

        }
        // Each gather type has its own branch; a type with no branch, or a branch whose payload is
        // null, adds no row.
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).getType()) {
                case "1": {
                    HomeBean.TopNews top = data.get(i).getTop();
                    // Defaults for a top item: style "3" with common style 1, which type "5" keeps
                    // unchanged; an unlisted type gets style "".
                    String topStyle = "3";
                    int topCommonStyle = 1;
                    switch (top.getType()) {
                        case "0":
                            topStyle = "0";
                            break;
                        case "1":
                            topStyle = "1";
                            break;
                        case "2":
                            topStyle = "2";
                            break;
                        case "3":
                            topStyle = "9";
                            break;
                        case "4":
                            topStyle = "8";
                            break;
                        case "5":
                            break;
                        case "8":
                            // Type "8" items are opened by room id, so it replaces the article id
                            // before the row is built.
                            top.setArticleID(top.getRoomId());
                            topStyle = "5";
                            break;
                        case "101":
                            topStyle = "10";
                            break;
                        case "102":
                            topStyle = "7";
                            break;
                        case "JLCommonNews":
                            topStyle = "13";
                            break;
                        case "JLVideoNews":
                            topStyle = "13";
                            topCommonStyle = 2;
                            break;
                        case "JLOutNews":
                            topStyle = "13";
                            topCommonStyle = 3;
                            break;
                        default:
                            topStyle = "";
                            break;
                    }
                    // Style "0" is resolved by the activity's own type into "11" or "12", the same
                    // choice the top banner click makes.
                    if ("0".equals(topStyle)) {
                        topStyle = "1".equals(top.getActivityJson().getType()) ? "11" : "12";
                    }
                    // An empty or missing article image marks the row as imageless.
                    hasImage = StringUtils.isNotEmpty(top.getArticleImg());
                    parsedNews.add(new GlobalNewsBean(top.getArticleTitle(), top.getArticleID(), top.getArticleURL(), top.getArticleImg(), topCommonStyle, null, "0", 0, null, top.getCatalogID(), hasImage, topStyle, top.getLivetype()));
                    break;
                }
                case "2": {
                    NewsBean news = data.get(i).getNews();
                    hasImage = StringUtils.isNotEmpty(news.getLogo());

                    String storyType;
                    // A news item without a type uses "10000", which matches no case below and so
                    // gets style "".
                    if (StringUtils.isEmpty(news.getType())) {
                        storyType = "10000";
                    } else {
                        storyType = news.getType();
                    }
                    String style;
                    int commonStyle = 0;
                    String imgString1 = "";
                    String imgString2 = "";
                    String imgString3 = "";
                    switch (storyType) {
                        case "1":
                            style = "1";
                            // pluralPicsFlag 0 and unknown values keep the global common style, 1
                            // uses up to three image urls with common style 4, and 2 uses common
                            // style 3.
                            switch (news.getPluralPicsFlag()) {
                                case 0://通用
                                    commonStyle = news.getCommonStyle();
                                    break;
                                case 1:
                                    hasImage = false;
                                    // Up to three urls are copied in order: two images fill
                                    // imgString1 and imgString2, five images fill all three and
                                    // ignore the rest.
                                    if (news.getImagess().size() == 1) {
                                        hasImage = true;
                                        imgString1 = news.getImagess().get(0).getImageUrlString();
                                    } else if (news.getImagess().size() == 2) {
                                        imgString1 = news.getImagess().get(0).getImageUrlString();
                                        imgString2 = news.getImagess().get(1).getImageUrlString();
                                        hasImage = true;
                                    } else if (news.getImagess().size() >= 3) {
                                        imgString1 = news.getImagess().get(0).getImageUrlString();
                                        imgString2 = news.getImagess().get(1).getImageUrlString();
                                        imgString3 = news.getImagess().get(2).getImageUrlString();
                                        hasImage = true;
                                    } else {
                                        hasImage = false;
                                    }
                                    // Set after the image checks, so even an item with no images
                                    // is given common style 4.
                                    commonStyle = 4;
                                    break;
                                case 2://组图
                                    commonStyle = 3;
                                    break;
                                default:
                                    commonStyle = news.getCommonStyle();
                                    break;
                            }
                            break;
                        case "2":
                            // 没有图片的条目不加入列表
                            if (news.getImagess() == null || news.getImagess().size() < 1) {
                                // Continues the outer item loop, so a type "2" story without
                                // images adds no row at all.
                                continue;
                            }
                            if (news.getImagess().size() == 1) {
                                hasImage = true;
                                imgString1 = news.getImagess().get(0).getImageUrlString();
                            } else if (news.getImagess().size() == 2) {
                                imgString1 = news.getImagess().get(0).getImageUrlString();
                                imgString2 = news.getImagess().get(1).getImageUrlString();
                                hasImage = true;
                            } else if (news.getImagess().size() >= 3) {
                                imgString1 = news.getImagess().get(0).getImageUrlString();
                                imgString2 = news.getImagess().get(1).getImageUrlString();
                                imgString3 = news.getImagess().get(2).getImageUrlString();
                                hasImage = true;
                            } else {
                                hasImage = false;
                            }
                            style = "2";
                            break;
                        case "3":
                            style = "9";
                            break;
                        case "4":
                            style = "8";
                            break;
                        case "5":
                            // Type "5" uses the global video style set in the first loop instead
                            // of the common style.
                            commonStyle = news.getVideoStyle();
                            style = "3";
                            break;
                        case "8":
                            // Like top type "8", the row is opened by room id, so it replaces the
                            // news id.
                            news.setID(news.getRoomId());
                            style = "5";
                            break;
                        case "101":
                            style = "10";
                            break;
                        default:
                            style = "";
                            break;
                    }

                    // hitCount goes through StringUtils.parseHitCount before being stored as the
                    // row's count.
                    parsedNews.add(new GlobalNewsBean(news.getTitle(), news.getID(), news.getRedirectURL(), news.getLogo(), commonStyle, news.getPublishDate(), style, StringUtils.parseHitCount(news.getHitCount()), news.getSource(), news.getCatalogID(), hasImage, imgString1, imgString2, imgString3, news.getLivetype(), news.getCommentCount()));
                    break;
                }
                case "3": {
                    NewsBean tv = data.get(i).getNews();
                    // A missing payload skips the row instead of throwing.
                    if (tv != null) {
                        parsedNews.add(new GlobalNewsBean(
                                tv.getTitle(),
                                tv.getID(),
                                tv.getLink(),
                                tv.getLogo(),
                                0,
                                tv.getPublishDate(),
                                "7",
                                tv.getCommentCount(),
                                tv.getSource(),
                                tv.getCatalogID(),
                                true
                                , tv.getLivetype()));
                    }
                    break;
                }
                case "4": {
                    NewsBean tel = data.get(i).getNews();
                    if (tel != null) {
                        parsedNews.add(new GlobalNewsBean(tel.getTitle(), tel.getID(), tel.getRedirectURL(), tel.getLogo(), 0, tel.getPublishDate(), "6", StringUtils.parseHitCount(tel.getHitCount()), tel.getSource(), tel.getCatalogID(), true, tel.getLivetype()));
                    }
                    break;
                }
                case "5": {
                    AdvertiseBean adv = data.get(i).getAdv();
                    if (adv != null) {
                        // The advert's style string is parsed with Integer.parseInt, so a
                        // non-numeric style throws out of this method and the page is not added.
                        parsedNews.add(new GlobalNewsBean(adv.getTitle(), adv.getId() + "", adv.getLink(), adv.getImageUrl(), Integer.parseInt(adv.getStyle()), adv.getCatalogID(), "4", 0, adv.getContentType(), adv.getLinkId(), adv.getIsShare() == 1, adv.getLinkType()));
                    }
                    break;
                }

                case "6": {
                    UnionBean unionBean = data.get(i).getCatalog();
                    if (unionBean != null) {
                        // The innercode becomes the row id and the catalogue id fills a later
                        // argument, the same layout as types "7" and "8" with styles "12" and
                        // "13".
                        parsedNews.add(new GlobalNewsBean(unionBean.getName(), unionBean.getInnercode() + "", "", unionBean.getLogo(), 0, null, "11", 0, null, unionBean.getId(), true, null));
                    }
                    break;
                }
                case "7": {
                    UnionBean hreattBean = data.get(i).getCatalog();
                    if (hreattBean != null) {
                        parsedNews.add(new GlobalNewsBean(hreattBean.getName(), hreattBean.getInnercode() + "", "", hreattBean.getLogo(), 0, null, "12", 0, null, hreattBean.getId(), true, null));
                    }
                    break;
                }
                case "8": {
                    UnionBean plBean = data.get(i).getCatalog();
                    if (plBean != null) {
                        // Unlike types "6" and "7", the common style comes from the gather item's
                        // prejectStyle.
                        parsedNews.add(new GlobalNewsBean(plBean.getName(), plBean.getInnercode() + "", "", plBean.getLogo(), data.get(i).getPrejectStyle(), null, "13", 0, null, plBean.getId(), true, null));
                    }
                    break;
                }

                case "9": {
                    //直播
                    TeleTextBean bean = data.get(i).getLiveNews();
                    if (bean != null) {
                        // The live item's status and chat-room id fill the slots that news rows
                        // use for source and catalogue id.
                        parsedNews.add(new GlobalNewsBean(bean.getTitle(), bean.getId() + "", bean.getType(), bean.getCoverPic(), 0, bean.getCreatetime(), "14", StringUtils.parseHitCount(bean.getHits()), bean.getStatus(), bean.getChatroomId(), true, null));
                    }

                    break;
                }

                case "10": {//圈子话题
                    CircleHomeBean topicInfo = data.get(i).getTopicInfo();
                    // Reset before the null check so a missing topic cannot inherit the previous
                    // row's flag.
                    hasImage = false;
                    if (topicInfo != null) {
                        String topicName = "";
                        if (topicInfo.getTagList() != null && topicInfo.getTagList().size() > 0) {
                            topicName = topicInfo.getTagList().get(0).getName();
                        }
                        String imgUrl1 = "";
                        String imgUrl3 = "";
                        String imgUrl2 = "";
                        int imge = 0;
                        // Any picture sets hasImage; imge holds the picture count and at most the
                        // first three thumbs are used.
                        if (topicInfo.getPicList() != null && topicInfo.getPicList().size() > 0) {

                            hasImage = true;


                            if (topicInfo.getPicList().size() == 1) {
                                imge = 1;
                                imgUrl1 = topicInfo.getPicList().get(0).getThumb();
                            } else if (topicInfo.getPicList().size() == 2) {
                                imge = 2;
                                imgUrl1 = topicInfo.getPicList().get(0).getThumb();
                                imgUrl2 = topicInfo.getPicList().get(1).getThumb();
                            } else if (topicInfo.getPicList().size() == 3) {
                                imge = 3;
                                imgUrl1 = topicInfo.getPicList().get(0).getThumb();
                                imgUrl2 = topicInfo.getPicList().get(1).getThumb();
                                imgUrl3 = topicInfo.getPicList().get(2).getThumb();
                            } else {
                                // Four or more pictures: the first three thumbs are used and imge
                                // keeps the full count, for example 5.
                                imgUrl1 = topicInfo.getPicList().get(0).getThumb();
                                imgUrl2 = topicInfo.getPicList().get(1).getThumb();
                                imgUrl3 = topicInfo.getPicList().get(2).getThumb();
                                imge = topicInfo.getPicList().size();
                            }



                        }


                        // The topic creator's nickname is read from getUser(), so that user object
                        // must be present.
                        parsedNews.add(new GlobalNewsBean(topicInfo.getContent(), topicInfo.getId() + "", topicInfo.getVideo(), topicInfo.getVideoThumb(), "", topicInfo.getType(), topicInfo.getGmtCreate(), "15", topicInfo.getPageview(), topicName, topicInfo.getUser().getNickName(), hasImage, "", imgUrl1, imgUrl2, imgUrl3, imge));
                    }

                    break;
                }

                case "11": {//话题

                    CircleHomeBean.TagList circleTag = data.get(i).getCircleTag();
                    // Tag rows always claim an image, and the tag description fills the source
                    // slot.
                    if (circleTag != null)
                        parsedNews.add(new GlobalNewsBean(circleTag.getName(), circleTag.getId() + "", "", circleTag.getPic(), 0, "", "16", 0, circleTag.getDesc(), "", true, ""));

                    break;
                }

                case "12": {
                    ScoopTopicBean brokeNewsPlate = data.get(i).getBrokeNewsPlate();
                    if (brokeNewsPlate != null)
                        parsedNews.add(new GlobalNewsBean(brokeNewsPlate.getName(), brokeNewsPlate.getId() + "", "", "", 0, "", "17", 0, "", "", false, ""));

                    break;
                }

                case "13": {//爆料

                    ScoopListBean brokeNews = data.get(i).getBrokeNews();
                    // Reset before the null check, as in the topic branch, so a missing item
                    // cannot inherit the previous row's flag.
                    hasImage = false;
                    if (brokeNews != null) {
                        String imgUrl1 = "";
                        String imgUrl3 = "";
                        String imgUrl2 = "";
                        int imge = 0;
                        String brokeName = "";
                        if (brokeNews.getImages() != null && brokeNews.getImages().size() > 0) {
                            hasImage = true;
                            // Up to three image urls are copied; imge is set only for four or more
                            // images, and then holds the full count.
                            if (brokeNews.getImages().size() == 1) {
                                imgUrl1 = brokeNews.getImages().get(0).getUrl();

                            } else if (brokeNews.getImages().size() == 2) {
                                imgUrl1 = brokeNews.getImages().get(0).getUrl();
                                imgUrl2 = brokeNews.getImages().get(1).getUrl();
                            } else if (brokeNews.getImages().size() == 3) {
                                imgUrl1 = brokeNews.getImages().get(0).getUrl();
                                imgUrl2 = brokeNews.getImages().get(1).getUrl();
                                imgUrl3 = brokeNews.getImages().get(2).getUrl();
                            } else {
                                imgUrl1 = brokeNews.getImages().get(0).getUrl();
                                imgUrl2 = brokeNews.getImages().get(1).getUrl();
                                imgUrl3 = brokeNews.getImages().get(2).getUrl();
                                // For example, six images set imge to 6 while only the first three
                                // urls are kept.
                                imge = brokeNews.getImages().size();
                            }
                        }

                        if (brokeNews.getBrokePlate() != null) {
                            brokeName = brokeNews.getBrokePlate().getName();
                        }

                        // All row fields come from the nested getBrokeNews() object, which must be
                        // present; the plate name stays "" when there is no plate.
                        parsedNews.add(new GlobalNewsBean(brokeNews.getBrokeNews().getTitle(), brokeNews.getBrokeNews().getId() + "", brokeNews.getBrokeNews().getUrl(), brokeNews.getBrokeNews().getCoverImgUrl(), brokeNews.getBrokeNews().getStatus() + "", brokeNews.getBrokeNews().getType(), brokeNews.getBrokeNews().getCreatetime(), "18", brokeNews.getBrokeNews().getClickAmount(), brokeName, brokeNews.getBrokeNews().getContent(), hasImage, "", imgUrl1, imgUrl2, imgUrl3, imge));

                    }

                    break;
                }

                case "14": {//活动
                    ActDetailsBean activity = data.get(i).getActivity();
                    int views = 0;
                    // The view count is read inside its own try so a missing nested object or
                    // page-view value leaves it at 0 instead of stopping the page.
                    try {
                        views = activity.getActivity().getActivity().getPageViews().intValue();
                    } catch (Exception e) {
                    }
                    // The row is added only when all three nested activity levels are present.
                    if (activity != null && activity.getActivity() != null && activity.getActivity().getActivity() != null)
                        parsedNews.add(new GlobalNewsBean(activity.getActivity().getActivity().getActName(), activity.getActivity().getActivity().getId() + "", "", activity.getActivity().getActivity().getPosterUrl(), 0, activity.getActivity().getActivity().getCreateTime(), "19", views, "", activity.getActivity().getActivity().getDigest(), true, "19"));
                    break;
                }
            }
        }

        // An ad is requested only when the homeAdv parameter is "1", the page yields at least 6
        // rows, the data is not a cache replay and an unused slot id remains; the parameter is
        // cast to String, so it must be set to a String.
        if (((String) AppContext.getInstance().getParam("homeAdv")).equals("1") && parsedNews.size() >= 6 && fromGather == false && adRequestCount < ChannelConfig.ADV_HOME.length) {
            // For a load-more the ad slot is placed six rows into the new page: 20 existing rows
            // plus a new page put the ad at index 26.
            if (isLoadMore) {
                //追加广告内容
                adInsertIndex = newsList.size() + 6;
                // Captured before addAll so the insert notification starts at the first new row,
                // shifted by the header count.
                int count = newsList.size();
                newsList.addAll(parsedNews);
                adapter.notifyItemRangeInserted(count + adapter.getHeadersCount(), parsedNews.size());
            } else {
                //为广告内容腾出坑位
                adInsertIndex = 6;
                // A fresh load replaces every row, so the whole list is renotified and the ad goes
                // back to index 6.
                newsList.clear();
                newsList.addAll(parsedNews);
                adapter.notifyDataSetChanged();
            }
            //加载广告数据
            this.loadNativeAd();
        } else {
            //直接加入数据
            if (!isLoadMore) {
                // Without ads a fresh load still clears the old rows, and a load-more simply
                // appends.
                newsList.clear();
            }
            newsList.addAll(parsedNews);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Used when a page request fails: the spinners stop and the page number is lowered so the next
     * load-more asks for the same page again; page never drops below 1.
     */
    @Override
    public void onPageLoadFailed(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Only pages above 1 are undone: after a failed page 3 the next load-more requests 3
        // again.
        if (page > 1) {
            page--;
        }
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows at most bannerNum entries from data; a bannerNum of 0 or a failed call hides the
     * banner.
     */
    @Override
    public void showTopBanner(boolean isSuc, List<HomeBean.TopNews> data) {
        List<String> tips = null;
        //获取需要显示内容的条数
        int show = (Integer) AppContext.getInstance().getParam("bannerNum");
        // bannerNum is unboxed from an Integer parameter, so it must be set before this runs.
        if (isSuc && show != 0) {
            topNewsList = new ArrayList<>();
            if (data.size() <= show) {
                // When data fits, the same list object is kept; otherwise the first `show` entries
                // are copied: bannerNum 5 with 8 entries keeps entries 0 to 4.
                topNewsList = data;
            } else {
                for (int i = 0; i < show; i++) {
                    topNewsList.add(data.get(i));
                }
            }

            topBanner.setVisibility(View.VISIBLE);
            tips = new ArrayList<>();
            for (int i = 0; i < topNewsList.size(); i++) {
                tips.add(topNewsList.get(i).getArticleTitle());
            }
            // Titles are collected in banner order so title i belongs to entry i in the call
            // below.
            String[] tipStr = new String[tips.size()];
            tips.toArray(tipStr);
            // A single entry also sets its title as text and passes false to n; with two or more,
            // n is not called here.
            if (topNewsList.size() == 1) {
                topBanner.setTextBanner(tipStr[0]);
                topBanner.n(false);
            }
            // Each page gets its own TopNewsBannerHolder from this factory, since the holder keeps
            // the ImageView it created.
            topBanner.t(new com.qinanyu.bannerview.c.b_2() {
                @Override
                public Object a() {
                    return new TopNewsBannerHolder();
                }
            }, topNewsList).v(3000L).q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, tipStr).r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            topBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the view only on the first call and returns the cached rootView afterwards, so
     * bindings, presenter and listeners are created once per instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_tab, null);
            // ButterKnife binding must come before initViews, which uses the bound views straight
            // away.
            ButterKnife.bind(this, rootView);
            presenter = new HomePresenterImpl(this);
            initViews();
            // Marked ready only after initViews, so loadIfReady can never call presenter methods
            // before the views they update exist.
            viewReady = true;
            // Cached data is shown before the network request starts, so fresh responses overwrite
            // it rather than the other way round.
            this.restoreCachedData();
            loadIfReady();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment itself is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Only a true hint is recorded; visibleToUser never goes back to false here, so once the
     * fragment has been shown, the first load can start as soon as the view is ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            loadIfReady();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Used for failures of a whole load: it shows the error screen with a retry button, which
     * triggers the reload listener in bindListeners.
     */
    @Override
    public void onLoadFailed(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Creates one ImageView per banner page in a and fills it in b, so b must follow a on the same
     * holder.
     */
    class TopNewsBannerHolder implements com.qinanyu.bannerview.c.a_2<HomeBean.TopNews> {
        private ImageView imageView;

        @Override
        public View a(Context context) {
            // The ImageView is kept in a field because b receives no view and loads into this one.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void b(Context context, int position, HomeBean.TopNews url) {
            // Loads with the application context and the shared requestOptions, so all top banner
            // images share the same placeholder and error drawable.
            Glide.with(context.getApplicationContext())
                    .load(url.getArticleImg())
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Same create-then-bind pattern as TopNewsBannerHolder, but for adverts with their own
     * placeholder.
     */
    class AdvertiseBannerHolder implements com.qinanyu.bannerview.c.a_2<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void b(Context context, int position, AdvertiseBean adv) {
            // Builds new options on every bind instead of reusing requestOptions, so adverts show
            // the advert placeholder on load and on error.
            Glide.with(context.getApplicationContext())
                    .load(adv.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.adv_group_no_img).error(R.drawable.adv_group_no_img))
                    .into(imageView);
        }
    }
}
