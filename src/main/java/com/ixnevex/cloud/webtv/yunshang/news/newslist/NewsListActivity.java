/*
 * Activity that shows one section's news as a paged list with an optional banner header. It takes
 * the section id and title from the intent, builds the adapter, and starts a chain of presenter
 * requests: banner count, then banners, then ad groups and news pages. Each loaded page is split
 * between the banner and the list. List items pass through handNewsData, which assigns view
 * styles, converts each bean to a GlobalNewsBean, inserts an ad after every fourth item and
 * appends the result to the list the adapter shows. Section ids of 1000000 or more page by a page
 * counter; smaller ids page by the ID of the last item loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ActiveArticleDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderP;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderW;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderX;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderY;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderZ;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Receives the presenter's callbacks as NewsListView. Every callback that finishes a request ends
 * both refresh animations, so the pull-down and load-more indicators never stay spinning.
 */
@Route("newslist")
public class NewsListActivity extends BaseActivity implements NewsListContract.NewsListView {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Section id from the intent; each Integer.parseInt on it throws NumberFormatException if it
     * is not numeric.
     */
    private String sepcialID;
    private String newsTitle;
    /**
     * Set in onBannerCountLoaded to the smaller of the server count and the sectionBannerNum
     * setting; onRefreshNews sets it to 0, and 0 hides the banner.
     */
    private int bannerCount = 0;//轮播图条数
    /**
     * Points at the next ad group in tempBannerList. Refresh, reload and load-more reset it to 0,
     * so each page takes its ads from the first groups again.
     */
    private int advIndex = 0;//广告列表下标
    private int totalPage;
    private int pageSize;
    /**
     * Cursor for sections below 1000000; handNewsData sets it to the last item's ID, or to "-1"
     * when the page is empty.
     */
    private String minID = "0";//分页用的最后一条数据ID
    boolean isVideo = false;
    /**
     * The adapter is built over this exact list object, so it is only cleared or appended to,
     * never replaced.
     */
    private List<GlobalNewsBean> allList;//全部的数据，包括广告
    private List<GlobalNewsBean> temps;
    private List<AdvHomeBean> tempBannerList;//广告列表
    private List<NewsBean> bannerList;//轮播图数据列表
    private List<NewsBean> newsList;//除去轮播图后的数据列表
    /**
     * Holds 1-based list positions that get their style from the style list; null when that config
     * list is missing or empty.
     */
    private int[] styles;//风格位置信息
    /**
     * Written by isStyledPosition and read right after it by handNewsData.
     */
    private int styleIndex = 0;//风格位置信息下标
    private RequestOptions options;
    private NewsListPresenter mPresenter;
    /**
     * Incremented after each batch is processed, so it always names the next page to request.
     */
    private int page = 1;//ID大于等于1000000时使用的页码
    SimpleBannerView bannerView;
    /**
     * Shared by handNewsData and the banner handler; each item recomputes it before building its
     * GlobalNewsBean.
     */
    private boolean isTrueImg;
    private HeaderAndFooterWrapper headerAdapter;
    private String HttpCodeUrl;

    /**
     * 初始化控件
     */
    private void init() {
        // Shows the loading state until a callback moves the mask to Success, Error, Empty or
        // No_Network.
        loadMask.setStatus(LoadingLayout.Loading);
        //动态设置标题
        title.setText(newsTitle == null ? "新闻列表" : newsTitle);
        // These lists must exist before the adapter is created below, because the adapter keeps
        // the allList reference.
        allList = new ArrayList<>();
        tempBannerList = new ArrayList<>();
        bannerList = new ArrayList<>();
        newsList = new ArrayList<>();
        //设置下拉刷新属性
        refresh.setRefreshHeader(new MaterialHeader(this));
        //设置上拉加载更多属性
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        refresh.b0(true);
        refresh.setEnableRefresh(true);

        // Placeholder and error images are the same default cover. BannerImageHolder uses these
        // options at high priority.
        options = new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default).priority(Priority.HIGH);

        List<NewsStyleBean> newsStyleBeans = (List<NewsStyleBean>) ((AppContext) getApplication()).getConfigMap().get("styleBeanList");
        // In global mode the first style bean is skipped, so styles[k] holds the position of bean
        // k+1. For example, bean positions [x, 3, 7] give styles [3, 7]. Beans whose position is 0
        // leave their slot at the default 0.
        if ((boolean) ((AppContext) getApplication()).getParam("globalStyle")) {
            if (newsStyleBeans != null && newsStyleBeans.size() > 0) {
                styles = new int[newsStyleBeans.size() - 1];
                for (int i = 1; i < newsStyleBeans.size(); i++) {
                    if (newsStyleBeans.get(i).getPosition() != 0) {
                        styles[i - 1] = newsStyleBeans.get(i).getPosition();
                    }
                }
            }
        } else {
            if (newsStyleBeans != null && newsStyleBeans.size() > 0) {
                //模板中有风格，则赋值给styles
                styles = new int[newsStyleBeans.size()];
                for (int i = 0; i < newsStyleBeans.size(); i++) {
                    styles[i] = newsStyleBeans.get(i).getPosition();
                }
            }
        }

        // The banner lives in this header view, which is added as the wrapper's first row below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_infomation_layout, null);
        bannerView = (SimpleBannerView) headerView.findViewById(R.id.infomation_banner);

        listview.setLayoutManager(new LinearLayoutManager(this));
        //进行空间的分割与染色
        listview.addItemDecoration(new com.luck.picture.lib.g.b_2(this, 0, 1, ContextCompat.getColor(this, R.color.global_gray_lv4)));
        // The adapter renders allList, and each item is drawn by whichever registered delegate
        // accepts its view type.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(this, allList);
        adapter.addItemViewDelegate(new ItemBinderB2(this));
        adapter.addItemViewDelegate(new ItemBinderC2(this));
        adapter.addItemViewDelegate(new ItemBinderD2(this));
        adapter.addItemViewDelegate(new ItemBinderE2(this));
        adapter.addItemViewDelegate(new ItemBinderJ2(this));
        adapter.addItemViewDelegate(new ItemBinderL(this));
        adapter.addItemViewDelegate(new ItemBinderK(this));
        adapter.addItemViewDelegate(new ItemBinderN(this));
        adapter.addItemViewDelegate(new ItemBinderO());
        adapter.addItemViewDelegate(new ItemBinderQ2(this));
        adapter.addItemViewDelegate(new ItemBinderW(this));
        adapter.addItemViewDelegate(new ItemBinderX(this));
        adapter.addItemViewDelegate(new ItemBinderY(this));
        adapter.addItemViewDelegate(new ItemBinderC0(this));
        adapter.addItemViewDelegate(new ItemBinderD0(this));
        adapter.addItemViewDelegate(new ItemBinderE0(this));
        adapter.addItemViewDelegate(new ItemBinderU(this));
        adapter.addItemViewDelegate(new ItemBinderZ(this));
        adapter.addItemViewDelegate(new ActiveArticleDelegate(this));
        adapter.addItemViewDelegate(new ItemBinderM(this));
        adapter.addItemViewDelegate(new ItemBinderM(this));
        adapter.addItemViewDelegate(new ItemBinderP(this));
        // The wrapper puts the header ahead of every list item, so list rows sit one position
        // after their allList index.
        headerAdapter = new HeaderAndFooterWrapper<>(adapter);
        headerAdapter.addHeaderView(headerView);
        listview.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();
        //设置点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                GlobalNewsBean globalNewsBean = null;
                // When the RecyclerView's count equals allList.size(), positions map directly.
                // Otherwise the header takes position 0, and item n is at allList index n-1.
                // Position 0 leaves the bean null.
                if (listview.getAdapter().getItemCount() == allList.size()) {
                    globalNewsBean = allList.get(position);
                    NewsNavigator.getInstance().open(globalNewsBean, NewsListActivity.this);
                } else if (position != 0) {
                    globalNewsBean = allList.get(position - 1);
                }
                NewsNavigator.getInstance().open(globalNewsBean, NewsListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Returns true when currentPos+1 is one of the styled positions, and records the matching slot
     * in styleIndex. For example, with styles [3, 7] and currentPos 6, the match is at slot 1. A
     * null styles array throws inside the try and yields false.
     */
    private boolean isStyledPosition(int currentPos) {
        // Reset first, so a miss always leaves 0.
        styleIndex = 0;
        try {

            for (int i = 0; i < styles.length; i++) {
                if (styles[i] == (currentPos + 1)) {
                    styleIndex = i;
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Converts one page of NewsBean into GlobalNewsBean rows, then appends them to allList. It
     * also moves the paging cursor forward. Callers clear allList first when the page replaces the
     * list.
     */
    private void handNewsData(List<NewsBean> datas) {
        temps = new ArrayList<>();
        boolean isGlobalStyle;
        int commonStyle;
        int videoStyle = 0;
        // If any parameter is missing or has the wrong type, the cast throws. The code then falls
        // back to non-global styling and commonStyle 0. videoStyle keeps any value read before the
        // failure.
        try {
            isGlobalStyle = (boolean) ((AppContext) getApplication()).getParam("globalStyle");
            commonStyle = (int) ((AppContext) getApplication()).getParam("globalCommon");
            videoStyle = (int) ((AppContext) getApplication()).getParam("globalVideo");
        } catch (Exception e) {
            isGlobalStyle = false;
            commonStyle = 0;
        }
        //设置数据的样式风格
        for (int i = 0; i < datas.size(); i++) {
            if (isStyledPosition(i)) {
                if (isGlobalStyle) {
                    // In global mode styles skipped bean 0, so the index is moved up by one to
                    // reach the matching bean. For example, a match in slot 0 reads bean 1.
                    styleIndex++;
                }
                List<NewsStyleBean> newsStyleBeans = (List<NewsStyleBean>) ((AppContext) getApplication()).getConfigMap().get("styleBeanList");
                datas.get(i).setCommonStyle(newsStyleBeans.get(styleIndex).getCommonStyle());
                datas.get(i).setVideoStyle(newsStyleBeans.get(styleIndex).getVideoStyle());
            } else {
                datas.get(i).setCommonStyle(commonStyle);
                datas.get(i).setVideoStyle(videoStyle);
            }
        }

        // Large ids advance the page counter. Smaller ids remember the last item's ID. An empty
        // page makes get(-1) throw, so the cursor becomes "-1".
        if (Integer.parseInt(sepcialID) >= 1000000) {
            page++;
        } else {
            try {
                minID = datas.get(datas.size() - 1).getID();
            } catch (Exception e) {
                minID = "-1";
            }
        }
        //数据重新塑形，每4条数据添加一条广告数据
        for (int i = 0; i < datas.size(); i++) {
            NewsBean newsBean = datas.get(i);
            isTrueImg = StringUtils.isNotEmpty(newsBean.getLogo());
            // Type "4" is the only case that keeps this "8". Unknown types get an empty style.
            String dataStyle = "8";
            int dataViewStyle;
            String dataProHttpStr = "";
            String dataProHttpStr1 = "";
            String dataProHttpStr2 = "";
            switch (newsBean.getType()) {
                case "1":
                    // pluralPicsFlag picks the view style. 0, and any value other than 1 or 2, use
                    // the item's commonStyle. 1 uses style 4 with up to three image URLs. 2 uses
                    // style 3.
                    if (newsBean.getPluralPicsFlag() == 0) {
                        dataViewStyle = newsBean.getCommonStyle();
                        dataStyle = "1";
                    } else if (newsBean.getPluralPicsFlag() == 1) {
                        dataStyle = "1";
                        dataViewStyle = 4;
                        isTrueImg = false;
                        // Only the first three images are used. An empty image list marks the row
                        // as having no image.
                        if (newsBean.getImagess().size() == 1) {
                            isTrueImg = true;
                            dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            isTrueImg = true;
                            dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                            dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                        } else if (newsBean.getImagess().size() >= 3) {
                            isTrueImg = true;
                            dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                            dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                            dataProHttpStr2 = newsBean.getImagess().get(2).getImageUrlString();
                        } else {
                            isTrueImg = false;
                        }
                    } else if (newsBean.getPluralPicsFlag() == 2) {
                        dataViewStyle = 3;
                        dataStyle = "1";
                    } else {
                        dataViewStyle = newsBean.getCommonStyle();
                        dataStyle = "1";
                    }
                    break;
                case "2":
                    dataStyle = "2";
                    dataViewStyle = 0;
                    // Type "2" always uses view style 0 and fills up to three image URLs, the same
                    // way as the multi-image article case.
                    if (newsBean.getImagess().size() == 1) {
                        isTrueImg = true;
                        dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                    } else if (newsBean.getImagess().size() == 2) {
                        isTrueImg = true;
                        dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                        dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                    } else if (newsBean.getImagess().size() >= 3) {
                        isTrueImg = true;
                        dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                        dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                        dataProHttpStr2 = newsBean.getImagess().get(2).getImageUrlString();
                    } else {
                        isTrueImg = false;
                    }
                    break;
                case "3":
                    dataStyle = "9";
                    dataViewStyle = 0;
                    break;
                case "4":
                    dataViewStyle = 0;
                    break;
                case "5":
                    dataViewStyle = newsBean.getVideoStyle();
                    dataStyle = "3";
                    break;
                case "8":
                    // The NewsBean's own ID is replaced by its room id, so both the row and later
                    // navigation use the room id.
                    newsBean.setID(newsBean.getRoomId());
                    dataStyle = "5";
                    dataViewStyle = 0;
                    break;
                case "101":
                    dataStyle = "10";
                    dataViewStyle = 0;
                    break;
                default:
                    dataStyle = "";
                    dataViewStyle = 0;
                    break;
            }
            temps.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), dataViewStyle,
                    newsBean.getPublishDate(), dataStyle, StringUtils.parseHitCount(newsBean.getHitCount()), newsBean.getSource(), newsBean
                    .getCatalogID(), isTrueImg, dataProHttpStr, dataProHttpStr1, dataProHttpStr2, newsBean.getLivetype(), newsBean.getCommentCount()));
            // For example, 10 items and 2 ad groups give ads after items 4 and 8, which makes 12
            // rows. When the groups run out, no more ads are added.
            if ((i + 1) % 4 == 0 && advIndex < tempBannerList.size()) {
                //插入广告数据
                List<AdvertiseBean> advertises = tempBannerList.get(advIndex).getAdvertise();
                // Advanced even when the group has no ads, so an empty group uses up its slot
                // without adding a row.
                advIndex++;
                if (advertises != null && advertises.size() > 0) {
                    // One ad from the group is picked at random. Its style string goes through
                    // Integer.parseInt, and the row's data style is "4".
                    AdvertiseBean advertiseBean1 = advertises.get(new Random().nextInt(advertises.size()));
                    temps.add(new GlobalNewsBean(advertiseBean1.getTitle(), advertiseBean1.getId()
                            + "", advertiseBean1.getLink(), advertiseBean1.getImageUrl(), Integer.parseInt(advertiseBean1.getStyle()),
                            advertiseBean1.getCatalogID(), "4", 0, advertiseBean1.getContentType(), advertiseBean1.getLinkId(), advertiseBean1.getIsShare() == 1, advertiseBean1.getLinkType()));
                }
            }
        }
        // The notify below goes to the wrapper, the RecyclerView's actual adapter.
        allList.addAll(temps);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
        // On API 23 and above, the status bar is drawn white with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Read before the first request because loadBannerCount and every refresh pass it along.
        HttpCodeUrl = (String) ((AppContext) getApplication()).getConfigMap().get("HttpCodeUrl");
        // Binding must come before init and setListener, because both use the bound views.
        ButterKnife.bind(this);
        mPresenter = new NewsListPresenter(this);
        try {
            sepcialID = getIntent().getStringExtra("id");
            newsTitle = getIntent().getStringExtra("title");
        } catch (Exception e) {
            showLoading("暂无任何内容！");
        }
        // init must come before setListener, because setListener attaches to bannerView, which
        // init creates.
        init();
        setListener();
        // With no id, no request is sent and the mask shows the empty message.
        if (StringUtils.isNotEmpty(sepcialID)) {
            mPresenter.loadBannerCount(sepcialID, HttpCodeUrl);
        } else {
            showLoading("暂无任何内容！");
        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh resets both paging cursors and the ad index. It then restarts
                // the whole chain from the banner count request.
                page = 1;
                minID = "0";
                advIndex = 0;
                mPresenter.loadBannerCount(sepcialID, HttpCodeUrl);
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more requests the next page with whichever cursor matches the id range.
                // handNewsData left that cursor ready.
                advIndex = 0;
                if (Integer.parseInt(sepcialID) >= 1000000) {
                    mPresenter.loadNewsPage(sepcialID, "" + page);
                } else {
                    mPresenter.loadNewsPage(sepcialID, minID);
                }
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Works like pull-to-refresh, but also changes the reload button text while the
                // request runs.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                minID = "0";
                advIndex = 0;
                mPresenter.loadBannerCount(sepcialID, HttpCodeUrl);
            }
        });
        bannerView.p(new com.qinanyu.bannerview.d.a_2() { // 轮播图点击事件
            @Override
            public void A3(int i) {
                // i indexes bannerList. The item is mapped with the same type rules as
                // handNewsData and opened through NewsNavigator. This constructor takes no comment
                // count.
                NewsBean newsBean = bannerList.get(i);
                isTrueImg = StringUtils.isNotEmpty(newsBean.getLogo());
                String dataStyle = "8";
                int dataViewStyle;
                String dataProHttpStr = "";
                String dataProHttpStr1 = "";
                String dataProHttpStr2 = "";
                switch (newsBean.getType()) {
                    case "1":
                        if (newsBean.getPluralPicsFlag() == 0) {
                            dataViewStyle = newsBean.getCommonStyle();
                            dataStyle = "1";
                        } else if (newsBean.getPluralPicsFlag() == 1) {
                            dataStyle = "1";
                            dataViewStyle = 4;
                            isTrueImg = false;
                            if (newsBean.getImagess().size() == 1) {
                                isTrueImg = true;
                                dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                            } else if (newsBean.getImagess().size() == 2) {
                                isTrueImg = true;
                                dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                                dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                            } else if (newsBean.getImagess().size() >= 3) {
                                isTrueImg = true;
                                dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                                dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                                dataProHttpStr2 = newsBean.getImagess().get(2).getImageUrlString();
                            } else {
                                isTrueImg = false;
                            }
                        } else if (newsBean.getPluralPicsFlag() == 2) {
                            dataViewStyle = 3;
                            dataStyle = "1";
                        } else {
                            dataViewStyle = newsBean.getCommonStyle();
                            dataStyle = "1";
                        }
                        break;
                    case "2":
                        dataStyle = "2";
                        dataViewStyle = 0;
                        if (newsBean.getImagess().size() == 1) {
                            isTrueImg = true;
                            dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            isTrueImg = true;
                            dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                            dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                        } else if (newsBean.getImagess().size() >= 3) {
                            isTrueImg = true;
                            dataProHttpStr = newsBean.getImagess().get(0).getImageUrlString();
                            dataProHttpStr1 = newsBean.getImagess().get(1).getImageUrlString();
                            dataProHttpStr2 = newsBean.getImagess().get(2).getImageUrlString();
                        } else {
                            isTrueImg = false;
                        }
                        break;
                    case "3":
                        dataStyle = "9";
                        dataViewStyle = 0;
                        break;
                    case "4":
                        dataViewStyle = 0;
                        break;
                    case "5":
                        dataViewStyle = newsBean.getVideoStyle();
                        dataStyle = "3";
                        break;
                    case "8":
                        // This overwrites the ID of the bannerList entry itself, so the entry
                        // keeps the room id afterwards.
                        newsBean.setID(newsBean.getRoomId());
                        dataStyle = "5";
                        dataViewStyle = 0;
                        break;
                    case "101":
                        dataStyle = "10";
                        dataViewStyle = 0;
                        break;
                    default:
                        dataStyle = "";
                        dataViewStyle = 0;
                        break;
                }
                NewsNavigator.getInstance().open(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean
                        .getLogo(), dataViewStyle,
                        newsBean.getPublishDate(), dataStyle, StringUtils.parseHitCount(newsBean.getHitCount()), newsBean.getSource(), newsBean
                        .getCatalogID(), isTrueImg, dataProHttpStr, dataProHttpStr1, dataProHttpStr2, newsBean.getLivetype()), NewsListActivity.this);
            }
        });
    }

    @Override
    public void onAdvHomeLoaded(List<AdvHomeBean> tempBannerList) {
        this.tempBannerList.clear();
        this.tempBannerList.addAll(tempBannerList);
        if (Integer.parseInt(sepcialID) >= 1000000) {
            mPresenter.loadNewsPage(sepcialID, "" + page);
        } else {
            mPresenter.loadNewsPage(sepcialID, minID);
        }
    }

    @Override
    public void showError(String errorMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(errorMsg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showEmpty(String emptyMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(emptyMsg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void showLoading(String loadingMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setEmptyText(loadingMsg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onBannerCountLoaded(int mBannerCount) {
        int tempCount = (int) AppContext.getInstance().getParam("sectionBannerNum");
        if (mBannerCount <= tempCount) {
            bannerCount = mBannerCount;
        } else {
            bannerCount = tempCount;
        }
        mPresenter.loadBanners(sepcialID);
    }

    @Override
    public void onToastError(String errorMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        es.dmoral.toasty.Toasty.normal(this, errorMsg, 0).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onReloadNews(String errorMsg) {
        if (Integer.parseInt(sepcialID) >= 1000000) {
            mPresenter.loadNewsPage(sepcialID, "" + page);
        } else {
            mPresenter.loadNewsPage(sepcialID, minID);
        }
    }

    @Override
    public void onNewsLoaded(List<NewsBean> newsList, boolean isAppend) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (isAppend) {
            handNewsData(newsList);
        } else {
            bannerList.clear();
            if (bannerCount != 0) {
                //广告cell开关打开的情况：具体根据用户配置的广告条数来确定banner的取值
                bannerView.setVisibility(View.VISIBLE);
                // When the page is no larger than the banner, every item becomes a slide and the
                // list part becomes empty.
                if (bannerCount >= newsList.size()) {
                    // 文章总量不大于用户配置的广告位数，将文章列表全部添加到广告位
                    bannerList.addAll(newsList);
                    //轮播图滚动逻辑
                    handSimpleBannerView();
                    this.newsList = new ArrayList<>();
                } else {
                    // 将处理好的广告位数添加到banner
                    for (int i = 0; i < bannerCount; i++) {
                        bannerList.add(newsList.get(i));
                    }
                    // 在本页面newsList删除这些已经在广告位showed的数据
                    newsList.removeAll(bannerList);
                    this.newsList.clear();
                    this.newsList.addAll(newsList);
                    handSimpleBannerView();
                }
            } else {
                //广告cell开关关闭的情况，文章列表直接处理，不显示banner区域，需要设置banner隐藏
                bannerView.setVisibility(View.GONE);
                this.newsList.clear();
                this.newsList.addAll(newsList);
            }
            // Cleared here because handNewsData only appends.
            allList.clear();
            handNewsData(this.newsList);
        }
    }

    @Override
    public void onRefreshNews() {
        bannerCount = 0;
        mPresenter.loadBanners(sepcialID);
    }

    /**
     * Sets up the banner from bannerList. The cast assumes the banner's parent is a LinearLayout.
     * The height is half the int from h_2.c, by integer division, so 1081 gives 540.
     */
    private void handSimpleBannerView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.height = com.luck.picture.lib.k.h_2.c(this) / 2 * 1;
        bannerView.setLayoutParams(layoutParams);

        // Slide titles are gathered in bannerList order, so each entry in dots lines up with its
        // slide.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            titles.add(bannerList.get(i).getTitle());
        }
        String[] dots = new String[titles.size()];
        titles.toArray(dots);
        // With exactly one slide, its title is shown as text through setTextBanner.
        if (bannerList.size() == 1) {
            // 一个banner不需要滚动逻辑，需要显示标题栏
            bannerView.n(false);
            bannerView.setTextBanner(dots[0]);
        } else {
            // 如果轮播图总张数大于1，就开启自动轮播模式
            bannerView.n(true);
        }
        // Each slide gets a new BannerImageHolder from this factory, fed from bannerList.
        bannerView.t(new com.qinanyu.bannerview.c.b_2() {
            @Override
            public Object a() {
                return new BannerImageHolder();
            }
        }, bannerList).v(3000L).q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, dots)
                .r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * Draws one banner slide as a full-bleed image. Its a call creates the view, and its b call
     * fills that same view, so a must run before b on each instance.
     */
    class BannerImageHolder implements com.qinanyu.bannerview.c.a_2<NewsBean> {
        private ImageView bannerImage;

        /**
         * Creates the slide's ImageView, stretched with FIT_XY to fill the slide, and keeps it for
         * b.
         */
        @Override
        public View a(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        /**
         * Loads the slide's logo URL through Glide with the activity's options. Using the
         * application context ties the request to the application's lifetime rather than this
         * activity's.
         */
        @Override
        public void b(Context context, int position, NewsBean data) {
            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(options).into(bannerImage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "新闻列表");
        MobclickAgent.onPageEnd("新闻列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "新闻列表");
        MobclickAgent.onPageStart("新闻列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
    }

}
