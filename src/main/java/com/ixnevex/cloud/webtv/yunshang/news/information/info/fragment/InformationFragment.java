/*
 * Shows one news channel as a banner of leading items above a scrolling list of news cards with
 * ads mixed in, and opens the detail screen for whatever is tapped. Loading runs as a fixed chain
 * of presenter callbacks: getBannerNum leads to setBannerNum or onBannerNumError, which set
 * bannerLimit and call getAdvertise, whose setAdvertise or onAdvertiseError calls getNewsList,
 * whose result arrives in setNewsList. A fresh load puts the first bannerLimit items in the banner
 * and sends the rest through appendNews, while a load-more appends its batch through appendNews
 * only. Paging uses a page counter when categoryId is at least 1000000 and the last item's ID
 * otherwise. globalNews backs the adapter, and pageIndex, lastId and advIndex are reset on refresh
 * and reload.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ActiveArticleDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderX;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderW;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderY;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderP;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderZ;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * The presenter created in initView calls back into the overridden view methods below, so each of
 * them is one step of the loading chain or an end state of it.
 */
public class InformationFragment extends BaseFragment2 implements ChatItemClickListener.NewsListView {

    /**
     * Covers the list with loading, error, empty and no-network states and offers a reload button,
     * which restarts the chain through onReload.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Not bound by ButterKnife: it is looked up inside the inflated header view in initView, so it
     * stays null until initView has run, and setListeners depends on that.
     */
    SimpleBannerView banner;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Cursor sent to getNewsList outside page mode; "0" starts from the top, appendNews sets it to
     * the last loaded item's ID, or to "-1" when that lookup throws on an empty batch.
     */
    private String lastId = "0";
    /**
     * Set by newInstance and reread from the arguments in onCreateView; it is passed to
     * Integer.parseInt wherever paging mode is chosen, so it has to be numeric there.
     */
    private String categoryId;
    private RequestOptions requestOptions;
    /**
     * Items currently shown in the banner; BannerImageHolder and the banner click listener both
     * index into this list by banner position.
     */
    private List<NewsBean> newsBeans;
    /**
     * Ad slots from the last successful getAdvertise; appendNews consumes one slot after every
     * fourth news item.
     */
    private List<AdvHomeBean> advList;
    /**
     * globalNews is the same list instance handed to the adapter, so it is only ever cleared or
     * appended to, never reassigned; displayList is rebuilt on every appendNews call as that
     * batch's cards.
     */
    private List<GlobalNewsBean> globalNews, displayList;
    /**
     * Items of a fresh load that did not go into the banner; these are what the list shows first.
     */
    private List<NewsBean> remainingNews;
    private MessageHandler presenter;
    //当前页数
    private int pageIndex = 1, advIndex = 0;
    private int bannerCount;
    /**
     * One-based list positions that get their own style from styleBeanList; matchStyleIndex
     * compares them against index + 1.
     */
    private int[] stylePositions;
    private int pageCount;
    /**
     * Set by matchStyleIndex to the matching slot of stylePositions and then used by appendNews to
     * pick an entry of styleBeanList.
     */
    private int styleIndex;
    /**
     * How many items of a fresh load go into the banner; 0 hides the banner and sends every item
     * to the list.
     */
    private int bannerLimit = 0;
    /**
     * Used as per-item scratch in both conversion loops: recomputed from the logo for each bean,
     * then overridden by the image-count checks.
     */
    private boolean hasCoverImage;
    /**
     * Wraps the typed adapter and puts the banner header at position 0, which shifts every news
     * card down by one adapter position.
     */
    private HeaderAndFooterWrapper wrapAdapter;
    boolean initialized = false;

    public InformationFragment() {
    }

    /**
     * Needs the ButterKnife-bound views, so it must run after bind; the lists are created before
     * the presenter so no callback can find them null.
     */
    private void initView() {
        // The mask stays in the loading state until setNewsList or one of the error callbacks
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        globalNews = new ArrayList<>();
        advList = new ArrayList<>();
        newsBeans = new ArrayList<>();
        remainingNews = new ArrayList<>();

        // The presenter is given this fragment as its view, so its results come back through
        // setBannerNum, setAdvertise, setNewsList and the error callbacks.
        presenter = new MessageHandler(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        requestOptions = new RequestOptions().placeholder(R.drawable.cover_large_default)
                .error(R.drawable.cover_large_default).priority(Priority.HIGH); //优先级
        List<NewsStyleBean> styleBeanList = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfigMap().get("styleBeanList"); //获取变量 样式
        // Unboxed straight into a boolean, so the application must have a non-null value stored
        // under this key or a NullPointerException follows.
        boolean globalStyle = (boolean) ((AppContext) getActivity().getApplication()).getParam("globalStyle"); //全局布局样式是否开启
        // With the global style on, styleBeanList entry 0 is left out: stylePositions[i - 1] comes
        // from styleBeanList[i], and appendNews adds 1 to styleIndex to undo the shift. Example:
        // entries with positions x, 2, 5 give stylePositions {2, 5}; the item at index 4 matches
        // slot 1, which becomes styleBeanList[2].
        if (globalStyle) {
            if (styleBeanList != null && styleBeanList.size() > 0) {
                stylePositions = new int[styleBeanList.size() - 1];
                for (int i = 1; i < styleBeanList.size(); i++) {
                    // An entry whose position is 0 leaves its slot at the default 0, which never
                    // equals index + 1 and so never matches.
                    if (styleBeanList.get(i).getPosition() != 0)
                        stylePositions[i - 1] = styleBeanList.get(i).getPosition();
                }
            }
        } else {
            // Without the global style each entry maps directly, stylePositions[i] to
            // styleBeanList[i]; a null or empty list leaves stylePositions null.
            if (styleBeanList != null) {
                if (styleBeanList.size() > 0) {
                    stylePositions = new int[styleBeanList.size()];
                    for (int i = 0; i < styleBeanList.size(); i++) {
                        stylePositions[i] = styleBeanList.get(i).getPosition();
                    }
                }
            }
        }


        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.addItemDecoration(new com.luck.picture.lib.g.b_2(getContext(), 0, 1, ContextCompat.getColor(getContext(), R.color.global_gray_lv4)));

        // Inflated without a parent so the wrapper can host it as a header row; the banner lives
        // inside this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_infomation_layout, null);

        banner = (SimpleBannerView) view.findViewById(R.id.infomation_banner);


        // The adapter chooses one registered delegate per GlobalNewsBean and reads straight from
        // globalNews, so changes to that list show after a notify.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(getContext(), globalNews);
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
        adapter.addItemViewDelegate(new ItemBinderD0(getContext()));

        adapter.addItemViewDelegate(new ItemBinderE0(getContext()));
        adapter.addItemViewDelegate(new ItemBinderU(getContext()));
        adapter.addItemViewDelegate(new ItemBinderZ(getContext()));
        adapter.addItemViewDelegate(new ActiveArticleDelegate(getContext()));
        adapter.addItemViewDelegate(new ItemBinderM(getContext()));
        adapter.addItemViewDelegate(new ItemBinderP(getActivity()));
        // The header is added to the wrapper rather than the inner adapter, so it scrolls with the
        // list at position 0.
        wrapAdapter = new HeaderAndFooterWrapper<>(adapter);
        wrapAdapter.addHeaderView(view);
        listview.setAdapter(wrapAdapter);
        wrapAdapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When the list's adapter reports exactly as many rows as globalNews, the position
                // is used as is; otherwise one is subtracted for the header row. Position 0 on
                // that path, or an empty list, shows a toast instead of opening anything.
                if (listview.getAdapter().getItemCount() == globalNews.size()) {
                    GlobalNewsBean bean = globalNews.get(position);
                    NewsNavigator.getInstance().open(bean, getContext());
                } else if (position != 0 && globalNews.size() > 0) {
                    GlobalNewsBean bean = globalNews.get(position - 1);
                    NewsNavigator.getInstance().open(bean, getContext());
                } else {
                    showToast("出错啦！", 4);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Linear search that stops at the first slot whose position equals index + 1; index is
     * zero-based, so index 2 matches a stored position of 3. styleIndex is reset to 0 first, so a
     * miss leaves it at 0.
     */
    private boolean matchStyleIndex(int index) {
        styleIndex = 0;
        try {
            for (int i = 0; i < stylePositions.length; i++) {
                if (stylePositions[i] == index + 1) {
                    styleIndex = i;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The ID goes both into the arguments, which onCreateView reads back, and directly into the
     * field through setChannelId.
     */
    public static InformationFragment newInstance(String categoryId) {
        InformationFragment informationFragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        informationFragment.setArguments(args);
        informationFragment.setChannelId(categoryId);
        return informationFragment;
    }

    /**
     * Integer division happens before the multiply by 1, so the height is the helper's value
     * halved and rounded down.
     */
    private void setupBanner() {
        // The cast requires the banner's parent in the header layout to be a LinearLayout,
        // otherwise a ClassCastException is thrown here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = com.luck.picture.lib.k.h_2.c(getContext()) / 2 * 1;
        banner.setLayoutParams(layoutParams);
        //设置图片集合
        List<String> bannerTitles = new ArrayList<String>();
        // The titles array lines up index for index with newsBeans, so banner page i shows the
        // title of newsBeans[i].
        for (int i = 0; i < newsBeans.size(); i++) {
            bannerTitles.add(newsBeans.get(i).getTitle());
        }

        String[] bannerTitlesArray = new String[bannerTitles.size()];
        bannerTitles.toArray(bannerTitlesArray);
        // With exactly one item its title is set directly and false is passed to the call above
        // it; any other count passes true.
        if (newsBeans.size() == 1) {
            banner.n(false);
            banner.setTextBanner(bannerTitlesArray[0]);
        } else {
            banner.n(true);
        }
        // The factory returns a new BannerImageHolder for each page it is asked for, and those
        // holders bind against newsBeans.
        banner.t(new com.qinanyu.bannerview.c.b_2() {
            @Override
            public Object a() {
                return new BannerImageHolder();
            }
        }, newsBeans)
                .v(3000L)
                .q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, bannerTitlesArray)
                .r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * Must run after initView because it uses the banner and the presenter created there.
     */
    private void setListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets all cursors and restarts the whole chain at the banner
                // count, so banner, ads and first page are reloaded together.
                pageIndex = 1;
                lastId = "0";
                advIndex = 0;
                presenter.getBannerNum(categoryId);
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more skips the banner and ad requests and reuses the ads from the last
                // fetch, starting again at slot 0.
                advIndex = 0;
                // Example: categoryId "1000005" sends pageIndex, such as "2" after the first page,
                // while "12" sends lastId, the ID of the last item already loaded.
                if (Integer.parseInt(categoryId) >= 1000000) {
                    presenter.getNewsList(categoryId, pageIndex + "");
                } else {
                    //发送请求
                    presenter.getNewsList(categoryId, lastId);
                }
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View view) {
                // Same restart as pull-to-refresh, plus the button text changes while the request
                // is running.
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                lastId = "0";
                advIndex = 0;
                presenter.getBannerNum(categoryId);
            }
        });
        // Converts the tapped banner item the same way appendNews converts list items, except that
        // no comment count is passed. Type codes map "1" to "1", "2" to "2", "3" to "9", "4" to
        // "8", "5" to "3", "8" to "5" and "101" to "10", and anything else to "".
        banner.p(new com.qinanyu.bannerview.d.a_2() {
            @Override
            public void A3(int position) {
                NewsBean bean = newsBeans.get(position);
                // Starts from whether a logo exists; the multi-image branches below may override
                // it.
                hasCoverImage = StringUtils.isNotEmpty(bean.getLogo());
                String title = bean.getTitle();
                String id = bean.getID();
                String publishDate = bean.getPublishDate();
                int hitCount = StringUtils.parseHitCount(bean.getHitCount());
                String type;
                String imageUrlString = "", imageUrlStringL = "", imageUrlStringR = "";
                int style = 0;
                int pluralPicsFlag = 0;
                switch (bean.getType()) {
                    case "1":
                        pluralPicsFlag = bean.getPluralPicsFlag();
                        // Flag 1 forces style 4 and takes up to three images, first into
                        // imageUrlString, second into the R field and third into the L field; flag
                        // 2 forces style 3; 0 and other values keep the common style set in
                        // appendNews.
                        switch (pluralPicsFlag) {
                            case 1://多图
                                if (bean.getImagess().size() == 1) {
                                    hasCoverImage = true;
                                    imageUrlString = bean.getImagess().get(0).getImageUrlString();
                                    imageUrlStringR = "";
                                    imageUrlStringL = "";
                                } else if (bean.getImagess().size() == 2) {
                                    imageUrlString = bean.getImagess().get(0).getImageUrlString();
                                    imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                                    imageUrlStringL = "";
                                    hasCoverImage = true;
                                } else if (bean.getImagess().size() >= 3) {
                                    imageUrlString = bean.getImagess().get(0).getImageUrlString();
                                    imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                                    imageUrlStringL = bean.getImagess().get(2).getImageUrlString();
                                    hasCoverImage = true;
                                } else {
                                    hasCoverImage = false;
                                }
                                style = 4;
                                type = "1";
                                break;

                            case 0:
                                style = bean.getCommonStyle();
                                type = "1";
                                break;
                            case 2:
                                style = 3;
                                type = "1";
                                break;
                            default:
                                type = "1";
                                style = bean.getCommonStyle();
                        }
                        break;
                    // Same image split as the multi-image case, but the style stays 0.
                    case "2":
                        if (bean.getImagess().size() == 1) {
                            imageUrlString = bean.getImagess().get(0).getImageUrlString();
                            hasCoverImage = true;
                        } else if (bean.getImagess().size() == 2) {
                            imageUrlString = bean.getImagess().get(0).getImageUrlString();
                            imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                            imageUrlStringL = "";
                            hasCoverImage = true;
                        } else if (bean.getImagess().size() >= 3) {
                            imageUrlString = bean.getImagess().get(0).getImageUrlString();
                            imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                            imageUrlStringL = bean.getImagess().get(2).getImageUrlString();
                            hasCoverImage = true;
                        } else {
                            hasCoverImage = false;
                        }
                        type = "2";
                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":
                        type = "3";
                        style = bean.getVideoStyle();
                        break;
                    case "8":
                        type = "5";
                        // The live room ID replaces the item ID and is written back into the bean,
                        // so later reads of getID return the room ID.
                        id = bean.getRoomId();
                        bean.setID(id);
                        break;
                    case "101":
                        type = "10";
                        break;
                    default:
                        type = "";
                        break;
                }
                NewsNavigator.getInstance().open(new GlobalNewsBean(title, id, bean.getRedirectURL(), bean.getLogo(),
                        style, publishDate, type, hitCount, bean.getSource(), bean.getCatalogID(),
                        hasCoverImage, imageUrlString, imageUrlStringR, imageUrlStringL, bean.getLivetype()), getContext());

            }
        });

    }

    private void setChannelId(String channelId) {
        categoryId = channelId;
    }


    /**
     * Works in three passes over one batch: assign styles, advance the paging cursor, then convert
     * to cards with ads mixed in. It finally appends to globalNews; on a fresh load setNewsList
     * clears globalNews before calling it.
     */
    private void appendNews(List<NewsBean> data) {
        displayList = new ArrayList<>();
        // All three settings are unboxed, so each must be stored in the application as a non-null
        // value.
        boolean globalStyle = (boolean) ((AppContext) getActivity().getApplication()).getParam("globalStyle");
        int globalCommon = (int) ((AppContext) getActivity().getApplication()).getParam("globalCommon");
        int globalVideo = (int) ((AppContext) getActivity().getApplication()).getParam("globalVideo");

        for (int i = 0; i < data.size(); i++) {
            // i counts within this batch, so a special position applies again in each loaded
            // batch. With position 3 stored, the third item of every page gets the special style,
            // counted after banner items are removed on a fresh load.
            if (matchStyleIndex(i)) {
                if (globalStyle) {
                    // Undoes the one-slot shift set up in initView for global-style mode, so slot
                    // 0 reads styleBeanList[1].
                    styleIndex += 1;
                }
                List<NewsStyleBean> styleBeanList = (List<NewsStyleBean>) ((AppContext) getActivity().getApplication()).getConfigMap().get("styleBeanList");
                data.get(i).setCommonStyle(styleBeanList.get(styleIndex).getCommonStyle());
                data.get(i).setVideoStyle(styleBeanList.get(styleIndex).getVideoStyle());

            } else {
                // Items at unlisted positions get the application-wide common and video styles.
                data.get(i).setCommonStyle(globalCommon);
                data.get(i).setVideoStyle(globalVideo);
            }
        }

        // Page mode advances pageIndex once per batch, even for an empty one. Otherwise lastId
        // becomes the last item's ID; with an empty batch data.get(-1) throws and lastId becomes
        // "-1".
        if (Integer.parseInt(categoryId) >= 1000000) {
            pageIndex += 1;
        } else {
            try {
                lastId = data.get(data.size() - 1).getID();//lastId为获取新闻列表时的最后一个新闻的getID()值
            } catch (Exception e) {
                lastId = "-1";
            }
        }

        // Same type and image mapping as the banner click listener, with the comment count added
        // to each card.
        for (int i = 0; i < data.size(); i++) {
            NewsBean bean = data.get(i);
            hasCoverImage = StringUtils.isNotEmpty(bean.getLogo());
            String title = bean.getTitle();
            String id = bean.getID();
            String publishDate = bean.getPublishDate();
            int hitCount = StringUtils.parseHitCount(bean.getHitCount());
            String type;
            int style = 0, pluralPicsFlag = 0;
            String imageUrlString = "", imageUrlStringL = "", imageUrlStringR = "";
            switch (bean.getType()) {
                case "1":
                    pluralPicsFlag = bean.getPluralPicsFlag();
                    switch (pluralPicsFlag) {
                        case 1://多图
                            if (bean.getImagess().size() == 1) {
                                hasCoverImage = true;
                                imageUrlString = bean.getImagess().get(0).getImageUrlString();
                                imageUrlStringR = "";
                                imageUrlStringL = "";
                            } else if (bean.getImagess().size() == 2) {
                                imageUrlString = bean.getImagess().get(0).getImageUrlString();
                                imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                                imageUrlStringL = "";
                                hasCoverImage = true;
                            } else if (bean.getImagess().size() >= 3) {
                                imageUrlString = bean.getImagess().get(0).getImageUrlString();
                                imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                                imageUrlStringL = bean.getImagess().get(2).getImageUrlString();
                                hasCoverImage = true;
                            } else {
                                hasCoverImage = false;
                            }
                            style = 4;
                            type = "1";
                            break;

                        case 0:
                            style = bean.getCommonStyle();
                            type = "1";
                            break;
                        case 2:
                            style = 3;
                            type = "1";
                            break;
                        default:
                            type = "1";
                            style = bean.getCommonStyle();
                    }
                    break;
                case "2":
                    if (bean.getImagess().size() == 1) {
                        imageUrlString = bean.getImagess().get(0).getImageUrlString();
                        hasCoverImage = true;
                    } else if (bean.getImagess().size() == 2) {
                        imageUrlString = bean.getImagess().get(0).getImageUrlString();
                        imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                        imageUrlStringL = "";
                        hasCoverImage = true;
                    } else if (bean.getImagess().size() >= 3) {
                        imageUrlString = bean.getImagess().get(0).getImageUrlString();
                        imageUrlStringR = bean.getImagess().get(1).getImageUrlString();
                        imageUrlStringL = bean.getImagess().get(2).getImageUrlString();
                        hasCoverImage = true;
                    } else {
                        hasCoverImage = false;
                    }
                    type = "2";
                    break;
                case "3":
                    type = "9";
                    break;
                case "4":
                    type = "8";
                    break;
                case "5":
                    type = "3";
                    style = bean.getVideoStyle();
                    break;
                case "8":
                    type = "5";
                    id = bean.getRoomId();
                    bean.setID(id);
                    break;
                case "101":
                    type = "10";
                    break;
                default:
                    type = "";
            }

            displayList.add(new GlobalNewsBean(title, id, bean.getRedirectURL(),
                    bean.getLogo(), style, publishDate, type, hitCount,
                    bean.getSource(), bean.getCatalogID(), hasCoverImage, imageUrlString,
                    imageUrlStringR, imageUrlStringL, bean.getLivetype(), bean.getCommentCount()));

            //存广告
            if ((i + 1) % 4 == 0 && advIndex < advList.size()) {
                List<AdvertiseBean> advertisements = advList.get(advIndex).getAdvertise();
                advIndex += 1;
                if (advertisements != null && advertisements.size() > 0) {
                    // When a slot holds several ads, one is chosen at random each time the slot is
                    // used.
                    Random random = new Random();
                    int index = random.nextInt(advertisements.size());
                    AdvertiseBean bean1 = advertisements.get(index);//随机广告项，假如一个广告位
                    // 置有多个广告
                    displayList.add(new GlobalNewsBean(bean1.getTitle(), bean1.getId() + "",
                            bean1.getLink(), bean1.getImageUrl(), Integer.parseInt(bean1.getStyle()),
                            bean1.getCatalogID(), "4", 0, bean1.getContentType(),
                            bean1.getLinkId(), bean1.getIsShare() == 1, bean1.getLinkType()));
                }
            }

        }
        // Appended to the adapter's own list instance, then the wrapper is notified so the header
        // offset is kept.
        globalNews.addAll(displayList);
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdvertise(List<AdvHomeBean> advList) {
        this.advList.clear();
        this.advList.addAll(advList);
        if (Integer.parseInt(categoryId) >= 1000000) {
            presenter.getNewsList(categoryId, pageIndex + "");
        } else {
            //发送请求
            presenter.getNewsList(categoryId, lastId);
        }
    }

    @Override
    public void setNewsList(List<NewsBean> data, boolean isAppendData) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (isAppendData) {
            appendNews(data);
        } else {
            newsBeans.clear();
            if (bannerLimit != 0) { //=0,代表不需要轮播
                banner.setVisibility(View.VISIBLE);
                // Example: bannerLimit 3 with 10 items puts 3 in the banner and 7 in the list;
                // with bannerLimit 10 and 6 items all 6 go to the banner and the list starts
                // empty.
                if (bannerLimit >= data.size()) {
                    //显示全部
                    newsBeans.addAll(data);
                    setupBanner();
                    remainingNews = new ArrayList<>();
                } else {
                    //只显示bannerLimit条
                    for (int i = 0; i < bannerLimit; i++) {
                        newsBeans.add(data.get(i));
                    }
                    //移除newsBeans
                    data.removeAll(newsBeans);
                    remainingNews.clear();
                    remainingNews.addAll(data);
                    setupBanner();
                }
            } else {
                banner.setVisibility(View.GONE);
                remainingNews.clear();
                remainingNews.addAll(data);
            }
            // Clearing before the append makes a fresh load replace the list instead of adding to
            // it.
            globalNews.clear();
            appendNews(remainingNews);
        }
    }

    @Override
    public void onBannerNumError() {
        bannerLimit = 0;
        presenter.getAdvertise(categoryId);
    }

    @Override
    public void setBannerNum(int count) {
        // bannerLimit becomes the smaller of the server count and this cap; count 8 with cap 5
        // gives 5, count 2 gives 2.
        int bannerNum = (int) AppContext.getInstance().getParam("sectionBannerNum");
        if (count <= bannerNum) {
            bannerLimit = count;
        } else {
            bannerLimit = bannerNum;
        }
        presenter.getAdvertise(categoryId);
    }

    @Override
    public void onEmpty(String errorMessage) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(errorMessage);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onNetError(String errorMessage) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(errorMessage);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onLoadFinished(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }
    @Override
    public void onAdvertiseError(String message) {
        if (Integer.parseInt(categoryId) >= 1000000) {
            presenter.getNewsList(categoryId, pageIndex + "");
        } else {
            //发送请求
            presenter.getNewsList(categoryId, lastId);
        }
    }

    @Override
    public void onError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_information, container, false);
            ButterKnife.bind(this, rootView);
            Bundle args = getArguments();
            if (args != null) {
                categoryId = args.getString("categoryId");
            }
            // 初始化
            initView();
            //设置监听
            setListeners();
            // Without a channel ID no request is sent and the empty state is shown right away.
            if (StringUtils.isNotEmpty(categoryId)) {
                //发送请求
                presenter.getBannerNum(categoryId);
            } else {
                onEmpty("暂无任何内容！");
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * The banner uses one holder per page: a builds an ImageView stretched to fill the page, and b
     * loads that bean's logo into it. b uses the view created by a, so a must run first on the
     * same holder.
     */
    class BannerImageHolder implements com.qinanyu.bannerview.c.a_2<NewsBean> {
        private ImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void b(Context context, int position, NewsBean bean) {
            // Loads with the application context and the shared options from initView, which
            // supply the default cover as placeholder and error image at high priority.
            Glide.with(context.getApplicationContext()).load(bean.getLogo()).apply(requestOptions).into(imageView);
        }
    }

}
