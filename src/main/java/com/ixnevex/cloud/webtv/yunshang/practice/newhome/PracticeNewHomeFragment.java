/*
 * Builds a volunteer-service home screen that loads lazily and then fills itself from a presenter
 * in a fixed chain. Volunteer status and the menu are requested first. showMenu lays out the grid,
 * side buttons and top blocks, then requests home data. showHomeData builds the tab pager, the
 * counters and the scrolling headline strip, while showBanner can fill a news banner separately.
 * The volunteer id and status kept by setVolunteerStatus are read by every menu and button click,
 * which pass them on as route parameters or use them to choose between a route and a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.home.EmptyFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act.PracticeHomeActFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.PracticeHomeNewsFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.ImageOptionsHelper;
import com.ixnevex.cloud.webtv.yunshang.view.PersonalViewPager;
import com.weavey.loading.lib.LoadingLayout;


import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Screen fragment that implements the presenter's view callbacks (showMenu, showHomeData,
 * showBanner, showError, hideEmptyBanners, setVolunteerStatus). Loading is deferred until the
 * fragment is both visible and has a view: onCreateView and setUserVisibleHint each call
 * tryLazyLoadIfVisible, and whichever call first sees both conditions runs initView and
 * initListeners exactly once.
 */
public class PracticeNewHomeFragment extends BaseFragment implements PracticeNewHomeContract.View2 {
    @BindView(R.id.banner)
    SimpleBannerView<String> mBanner;
    /**
     * Second banner, used in place of mBanner for every style other than NORMAL, both for news
     * items in showBanner and for image URLs from a type 22 top entry in showMenu.
     */
    @BindView(R.id.banner_one)
    SimpleBannerView<String> mBanner1;
    @BindView(R.id.brand_enter_btn)
    ImageButton brandEnterBtn;
    @BindView(R.id.love_enter_btn)
    ImageButton loveEnterBtn;
    @BindView(R.id.map_enter_btn)
    ImageButton mapEnterBtn;
    @BindView(R.id.navigation_rv)
    RecyclerView navigationRv;
    @BindView(R.id.navigation_layout)
    CardView navigationLayout;
    @BindView(R.id.pager_layout)
    LinearLayout pagerLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.flipper_layout)
    CardView flipperLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.service_enter_btn)
    ImageButton serviceEnterBtn;
    @BindView(R.id.street_enter_btn)
    ImageButton streetEnterBtn;

    /**
     * Text for the title view, applied once in initView; it comes from newInstance or from the
     * arguments restored in onCreateView.
     */
    private String pageTitle;
    /**
     * When true, initView hides the whole title bar, so pageTitle is never seen.
     */
    private boolean isHomeStyleSet;

    /**
     * Header variants. NORMAL uses the plain banner and the span-styled counters; TAIAN and HELAN
     * show the top block instead, differ only in its background, and draw the volunteer and
     * activity counts as one box per digit.
     */
    public enum HomeStyle {
        NORMAL,
        TAIAN,
        HELAN
    }

    /**
     * Read by initView, showBanner, showMenu and showHomeData each time they run, so it must be
     * set before the lazy load fires for the header choice in initView to match the later
     * branches.
     */
    private HomeStyle homeStyle = HomeStyle.NORMAL;

    /**
     * Unlike the values given to newInstance, the style is not placed in the arguments Bundle, so
     * it exists only in this field.
     */
    public void setHomeStyle(HomeStyle homeStyle) {
        this.homeStyle = homeStyle;
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.count_layout)
    LinearLayout countLayout;
    @BindView(R.id.team_num)
    TextView teamNum;
    @BindView(R.id.act_num)
    TextView actNum;
    @BindView(R.id.time_num)
    TextView timeNum;
    @BindView(R.id.header_bg)
    RelativeLayout headerBg;
    @BindView(R.id.act_num_layout)
    LinearLayout actNumLayout;
    @BindView(R.id.vol_num)
    TextView volNum;
    @BindView(R.id.vol_num_layout)
    LinearLayout volNumLayout;

    /**
     * The three values are held in plain fields on this instance and also in the arguments Bundle,
     * so a recreated fragment gets them back.
     */
    public static PracticeNewHomeFragment newInstance(String instId, String pageTitle, boolean isHomeStyleSet) {
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        Bundle args = new Bundle();
        args.putString("instId", instId);
        args.putString("pageTitle", pageTitle);
        args.putBoolean("isHomeStyleSet", isHomeStyleSet);
        fragment.setArguments(args);
        fragment.setInstId(instId);
        fragment.setPageTitle(pageTitle);
        fragment.setHomeFlag(isHomeStyleSet);
        return fragment;
    }

    /**
     * Kept after the first inflation so that onCreateView returns the same view tree each time and
     * never binds or initialises twice for one instance.
     */
    private View rootView;
    /**
     * Set in onCreateView once views are bound; it guards both lazy loading and the status reload
     * in setUserVisibleHint, because the presenter does not exist before that point.
     */
    private boolean isViewCreated;
    /**
     * Set at the start of tryLazyLoad, so initView and initListeners run at most once per fragment
     * instance.
     */
    private boolean isLoadRequested;
    private PracticeNewHomePresenter presenter;
    private String userName;
    /**
     * Backing list handed to menuAdapter in initView. showMenu clears and refills this same object
     * rather than replacing it, so the adapter and the click handler keep indexing the same data.
     */
    private List<PracticeHomeMenuBean> menuList = new ArrayList<>();

    /**
     * One-time setup, run from tryLazyLoad. It must run before initListeners, which attaches a
     * click listener to the menuAdapter created here.
     */
    protected void initView() {
        presenter = new PracticeNewHomePresenter(this);
        // The mask stays in its loading state until showHomeData switches it to success or
        // showError switches it to error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Load-more is turned off, so only pull-to-refresh fires, and its handler is set in
        // initListeners.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(Objects.requireNonNull(getContext())));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Registration lets the LoginEvent2 and RefreshEvent5 subscribers below receive events; it
        // happens once per instance because of isLoadRequested and is undone in onDestroy.
        EventBusHelper.getInstance()
                .register(this);
        // The current user name is read from the app-wide parameter store and passed to every
        // status and home-data request; the two event subscribers read it again after login
        // changes.
        userName = (String) AppContext.getInstance().getParam("userName");

        // An embedded copy of this screen passes true, which removes the title bar and its back
        // button.
        if (isHomeStyleSet) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }

        title.setText(pageTitle);

        // NORMAL keeps the plain banner and hides the top block. The other two styles show the top
        // block with a drawable (TAIAN) or a plain colour (HELAN) as its background, and also hide
        // countLayout, which showMenu only re-shows for NORMAL.
        if (homeStyle == HomeStyle.NORMAL) {
            topLayout.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);
        } else {
            if (homeStyle == HomeStyle.TAIAN) {
                headerBg.setBackgroundResource(R.drawable.practice_home_head_bg);
            } else {
                headerBg.setBackgroundResource(R.color.global_base);
            }
            topLayout.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
        }

        // Five columns, so for example twelve menu entries lay out as rows of five, five and two.
        navigationRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The adapter is stored in menuAdapter as it is created; showMenu calls
        // notifyDataSetChanged on it and initListeners attaches the item click listener to it.
        navigationRv.setAdapter(menuAdapter = new CommonAdapter<PracticeHomeMenuBean>(getContext(), R.layout.practice_item_navigation, menuList) {
            @Override
            protected void convert(ViewHolder holder, PracticeHomeMenuBean item, int position) {
                holder.setText(R.id.title, item.getMenuName());
                ImageView cover = holder.getView(R.id.cover);
                // Glide is tied to this fragment's lifecycle, and the same default cover is used
                // both while loading and when the image fails.
                Glide.with(PracticeNewHomeFragment.this)
                        .load(item.getMenuImg())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                        .into(cover);
            }
        });

        // Both requests start together. The menu response drives the rest of the chain, because
        // showMenu ends by requesting the home data.
        presenter.loadVolunteerStatus(userName);
        presenter.loadMenu();
    }

    /**
     * Raw-typed adapter over menuList; it stays null until initView runs, which is why
     * initListeners has to run after it.
     */
    private CommonAdapter menuAdapter;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    PersonalViewPager viewPager;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the pull-to-refresh handler and never cleared; showHomeData reads it together with an
     * existing pager adapter to choose between updating tabs by event and building them.
     */
    private boolean isRefreshing;
    /**
     * Catalog id of the last information entry with typeId 25 seen while the tabs were built;
     * later refreshes post it in a NewsCategoryEvent, using an empty string when it is null or
     * empty.
     */
    private String catalogId;
    /**
     * Latest menu response, stored by showMenu before it requests home data; showHomeData and the
     * "more" click both read its information list.
     */
    private PracticeHomeMenuListBean menuListBean;

    /**
     * All three checks must pass: the fragment is visible to the user, views are bound, and no
     * load has been started yet. Otherwise this does nothing.
     */
    public void tryLazyLoadIfVisible() {
        if (getUserVisibleHint() && isViewCreated && !isLoadRequested) {
            tryLazyLoad();
        }
    }

    /**
     * Image URLs shown by whichever banner is active. showBanner fills it from news logos, and a
     * type 22 top entry in showMenu fills it from additional URLs; each clears it first, and
     * hideEmptyBanners checks it for emptiness.
     */
    private List<String> bannerUrls = new ArrayList<>();

    /**
     * At most five news items are shown. With eight items, the first five logos and titles are
     * copied; with three, all three are copied. Logos and titles are copied in the same order, so
     * the same index refers to one item in both lists.
     */
    @Override
    public void showBanner(List<NewsBean> bannerUrls) {
        this.bannerUrls.clear();
        List<String> newsTitles = new ArrayList<>();

        if (bannerUrls.size() > 5) {
            for (int i = 0; i < 5; i++) {
                this.bannerUrls.add(bannerUrls.get(i)
                        .getLogo());
            }

            for (int i = 0; i < 5; i++) {
                newsTitles.add(bannerUrls.get(i)
                        .getTitle());
            }

        } else {
            for (int i = 0; i < bannerUrls.size(); i++) {
                this.bannerUrls.add(bannerUrls.get(i)
                        .getLogo());
            }

            for (int i = 0; i < bannerUrls.size(); i++) {
                newsTitles.add(bannerUrls.get(i)
                        .getTitle());
            }
        }

        // The titles array has exactly as many entries as bannerUrls, so titles[0] below exists
        // whenever a single URL was copied.
        final String[] titles = new String[newsTitles.size()];
        newsTitles.toArray(titles);

        // A single item is handled before the pages are installed, on the same banner that the
        // style branch below will fill.
        if (this.bannerUrls.size() == 1) {
            if (homeStyle == HomeStyle.NORMAL) {
                mBanner.n(false);
                mBanner.setTextBanner(titles[0]);
            } else {
                mBanner1.n(false);
                mBanner1.setTextBanner(titles[0]);
            }
        }

        // Only the NORMAL banner is given the indicator drawables and the titles array; the other
        // banner gets the URLs alone.
        if (homeStyle == HomeStyle.NORMAL) {
            // Each page view comes from a new BannerHolder, which creates a rounded image view and
            // then loads the page's URL into it.
            mBanner.t(new com.qinanyu.bannerview.c.b_2() {
                @Override
                public BannerHolder a() {
                    return new BannerHolder();
                }
            }, this.bannerUrls).v(3000L).q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on},
                    titles)
                    .r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            // The tap handler turns the tapped news item into a GlobalNewsBean and opens it
            // through NewsNavigator. The same mapping appears in the second banner's handler and,
            // without pictures, in buildNewsList, so a change to the type rules has to be made in
            // all three.
            mBanner.p(new com.qinanyu.bannerview.d.a_2() {
                @Override
                public void A3(int i) {
                    // Inside this handler, bannerUrls resolves to the method's NewsBean list
                    // parameter, not the String field, so index i reaches the original item. The
                    // positions match because the first items were copied in order.
                    NewsBean newsBean = bannerUrls.get(i);
                    boolean hasLogo;
                    // hasLogo starts as "the logo is non-empty", and the picture branches below
                    // may overwrite it.
                    if (StringUtils.isNotEmpty(newsBean.getLogo())) {
                        hasLogo = true;
                    } else {
                        hasLogo = false;
                    }

                    int style = 0;
                    String styleCode = "";

                    String pic1 = "";
                    String pic2 = "";
                    String pic3 = "";

                    // News type to style code: "1" to "1", "2" to "2", "3" to "9", "101" to "10",
                    // "4" to "8", "5" to "3", "8" to "5". Any other type leaves styleCode empty
                    // and style 0.
                    switch (newsBean.getType()) {
                        case "1":
                            // For type "1", flag 1 gives style 4 with pictures, flag 2 gives style
                            // 3, and flag 0 or any other value uses the item's own common style.
                            switch (newsBean.getPluralPicsFlag()) {
                                case 0:
                                default:
                                    style = newsBean.getCommonStyle();
                                    break;
                                case 1:
                                    style = 4;
                                    //单图
                                    if (newsBean.getImagess()
                                            .size() == 1) {
                                        // Trace: with one image, only pic1 is set; with two, pic1
                                        // and pic2; with four, the first three URLs fill pic1 to
                                        // pic3. In each case hasLogo becomes true. The "size below
                                        // 3" branch is reached only with zero images, which sets
                                        // hasLogo false and leaves all pictures empty.
                                        pic1 = newsBean.getImagess()
                                                .get(0)
                                                .getImageUrlString();
                                        hasLogo = true;
                                    } else if (newsBean.getImagess()
                                            .size() == 2) {
                                        pic1 = newsBean.getImagess()
                                                .get(0)
                                                .getImageUrlString();
                                        pic2 = newsBean.getImagess()
                                                .get(1)
                                                .getImageUrlString();
                                        hasLogo = true;
                                    } else if (newsBean.getImagess()
                                            .size() < 3) {
                                        hasLogo = false;
                                    } else {
                                        pic1 = newsBean.getImagess()
                                                .get(0)
                                                .getImageUrlString();
                                        pic2 = newsBean.getImagess()
                                                .get(1)
                                                .getImageUrlString();
                                        pic3 = newsBean.getImagess()
                                                .get(2)
                                                .getImageUrlString();
                                        hasLogo = true;
                                    }
                                    break;
                                case 2:
                                    style = 3;
                                    break;
                            }
                            styleCode = "1";
                            break;
                        case "2":
                            //多图
                            if (newsBean.getImagess()
                                    .size() == 1) {
                                // For type "2", the same image-count rules fill pic1 to pic3, but
                                // style stays 0 because no style is assigned in this case.
                                pic1 = newsBean.getImagess()
                                        .get(0)
                                        .getImageUrlString();
                                hasLogo = true;
                            } else if (newsBean.getImagess()
                                    .size() == 2) {
                                pic1 = newsBean.getImagess()
                                        .get(0)
                                        .getImageUrlString();
                                pic2 = newsBean.getImagess()
                                        .get(1)
                                        .getImageUrlString();
                                hasLogo = true;
                            } else if (newsBean.getImagess()
                                    .size() < 3) {
                                hasLogo = false;
                            } else {
                                pic1 = newsBean.getImagess()
                                        .get(0)
                                        .getImageUrlString();
                                pic2 = newsBean.getImagess()
                                        .get(1)
                                        .getImageUrlString();
                                pic3 = newsBean.getImagess()
                                        .get(2)
                                        .getImageUrlString();
                                hasLogo = true;
                            }
                            styleCode = "2";
                            break;
                        case "3":
                            styleCode = "9";
                            break;
                        case "101":
                            styleCode = "10";
                            break;
                        case "4":
                            styleCode = "8";
                            break;
                        case "5":
                            // Videos take their style from the item's own video style field.
                            style = newsBean.getVideoStyle();
                            styleCode = "3";
                            break;
                        case "8":
                            styleCode = "5";
                            // The item's ID is replaced by its room id before the GlobalNewsBean
                            // is built. This changes the NewsBean held in the list, and repeating
                            // it on a later tap gives the same value.
                            newsBean.setID(newsBean.getRoomId());
                            break;
                    }
                    // The GlobalNewsBean is built from the fields gathered above, with the hit
                    // count run through parseHitCount, and opened in this fragment's activity.
                    NewsNavigator.getInstance()
                            .open(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), style, newsBean.getPublishDate(), styleCode, StringUtils.parseHitCount(newsBean.getHitCount()), newsBean.getSource(), newsBean
                                    .getCatalogID(), hasLogo, pic1, pic2, pic3, newsBean.getLivetype()), getActivity());
                }
            });
        } else {
            // For non-NORMAL styles the second banner gets the URLs without titles or indicator
            // drawables, and then further chained settings.
            mBanner1.t(new com.qinanyu.bannerview.c.b_2() {
                @Override
                public BannerHolder a() {
                    return new BannerHolder();
                }
            }, this.bannerUrls)
                    .g(true)
                    .h(true)
                    .v(3000L);

            // Same tap mapping as the NORMAL banner's handler, with bannerUrls again resolving to
            // the NewsBean parameter.
            mBanner1.p(new com.qinanyu.bannerview.d.a_2() {
                @Override
                public void A3(int i) {
                    NewsBean newsBean = bannerUrls.get(i);
                    boolean hasLogo;
                    if (StringUtils.isNotEmpty(newsBean.getLogo())) {
                        hasLogo = true;
                    } else {
                        hasLogo = false;
                    }

                    int style = 0;
                    String styleCode = "";

                    String pic1 = "";
                    String pic2 = "";
                    String pic3 = "";

                    switch (newsBean.getType()) {
                        case "1":
                            switch (newsBean.getPluralPicsFlag()) {
                                case 0:
                                default:
                                    style = newsBean.getCommonStyle();
                                    break;
                                case 1:
                                    style = 4;
                                    //单图
                                    if (newsBean.getImagess()
                                            .size() == 1) {
                                        pic1 = newsBean.getImagess()
                                                .get(0)
                                                .getImageUrlString();
                                        hasLogo = true;
                                    } else if (newsBean.getImagess()
                                            .size() == 2) {
                                        pic1 = newsBean.getImagess()
                                                .get(0)
                                                .getImageUrlString();
                                        pic2 = newsBean.getImagess()
                                                .get(1)
                                                .getImageUrlString();
                                        hasLogo = true;
                                    } else if (newsBean.getImagess()
                                            .size() < 3) {
                                        hasLogo = false;
                                    } else {
                                        pic1 = newsBean.getImagess()
                                                .get(0)
                                                .getImageUrlString();
                                        pic2 = newsBean.getImagess()
                                                .get(1)
                                                .getImageUrlString();
                                        pic3 = newsBean.getImagess()
                                                .get(2)
                                                .getImageUrlString();
                                        hasLogo = true;
                                    }
                                    break;
                                case 2:
                                    style = 3;
                                    break;
                            }
                            styleCode = "1";
                            break;
                        case "2":
                            //多图
                            if (newsBean.getImagess()
                                    .size() == 1) {
                                pic1 = newsBean.getImagess()
                                        .get(0)
                                        .getImageUrlString();
                                hasLogo = true;
                            } else if (newsBean.getImagess()
                                    .size() == 2) {
                                pic1 = newsBean.getImagess()
                                        .get(0)
                                        .getImageUrlString();
                                pic2 = newsBean.getImagess()
                                        .get(1)
                                        .getImageUrlString();
                                hasLogo = true;
                            } else if (newsBean.getImagess()
                                    .size() < 3) {
                                hasLogo = false;
                            } else {
                                pic1 = newsBean.getImagess()
                                        .get(0)
                                        .getImageUrlString();
                                pic2 = newsBean.getImagess()
                                        .get(1)
                                        .getImageUrlString();
                                pic3 = newsBean.getImagess()
                                        .get(2)
                                        .getImageUrlString();
                                hasLogo = true;
                            }
                            styleCode = "2";
                            break;
                        case "3":
                            styleCode = "9";
                            break;
                        case "101":
                            styleCode = "10";
                            break;
                        case "4":
                            styleCode = "8";
                            break;
                        case "5":
                            style = newsBean.getVideoStyle();
                            styleCode = "3";
                            break;
                        case "8":
                            styleCode = "5";
                            newsBean.setID(newsBean.getRoomId());
                            break;
                    }
                    NewsNavigator.getInstance()
                            .open(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), style, newsBean.getPublishDate(), styleCode, StringUtils.parseHitCount(newsBean.getHitCount()), newsBean.getSource(), newsBean
                                    .getCatalogID(), hasLogo, pic1, pic2, pic3, newsBean.getLivetype()), getActivity());
                }
            });
        }
    }

    /**
     * onCreateView overwrites this from the arguments Bundle when one is present, so the value
     * from newInstance survives recreation.
     */
    public void setHomeFlag(boolean isHomeStyleSet) {
        this.isHomeStyleSet = isHomeStyleSet;
    }

    /**
     * Called after showMenu has stored menuListBean and requested home data. It ends the loading
     * and refresh states, builds or updates the information tabs, fills the counters for the
     * current style, and refills the headline flipper.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showHomeData(PracticeNewHomeBean homeBean) {
        // This sets the retry label ahead of any later error, because the reload listener changes
        // it to a loading label while the request runs.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // This also ends a pull-to-refresh in progress; showError does the same on failure, so the
        // refresh header is released either way.
        refreshLayout.finishRefresh();

        //导览栏
        if (menuListBean.getInformation() != null && menuListBean.getInformation()
                .size() > 0) {
            // After the first pull-to-refresh, isRefreshing stays true. Once the tabs exist, new
            // data is posted to them as events instead of rebuilding the pager.
            if (isRefreshing && viewPager.getAdapter() != null) {
                // At most six recommended activities are posted. With nine, the first six are
                // copied into a new list; with six or fewer, or a null list, the list is passed as
                // it is.
                if (homeBean.getRecAct() != null && homeBean.getRecAct()
                        .size() > 6) {
                    List<PracticeAcitivityBean> acitivityBeans = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        acitivityBeans.add(homeBean.getRecAct()
                                .get(i));
                    }
                    EventBusHelper.getInstance()
                            .post(new EventMessages.ActivityListEvent(acitivityBeans));
                } else {
                    EventBusHelper.getInstance()
                            .post(new EventMessages.ActivityListEvent(homeBean.getRecAct()));
                }
                // The news tab is told to reload its catalog; the id is the one remembered from
                // when the tabs were built.
                EventBusHelper.getInstance()
                        .post(new EventMessages.NewsCategoryEvent(StringUtils.isEmpty(catalogId) ? "" : catalogId));
            } else {
                // First build: one tab per information entry, with its title taken from the
                // entry's menu name.
                pagerLayout.setVisibility(View.VISIBLE);

                List<String> titles = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();

                // Titles and fragments are appended in the same loop, one of each per entry, so
                // the adapter's title and page lists stay the same length.
                for (int i = 0; i < menuListBean.getInformation()
                        .size(); i++) {
                    titles.add(menuListBean.getInformation()
                            .get(i)
                            .getMenuName());

                    switch (menuListBean.getInformation()
                            .get(i)
                            .getTypeId()) {
                        // A news tab. Its catalog id is also stored in catalogId, so with several
                        // typeId 25 entries the last one is the id used by later refresh events.
                        case 25:
                            catalogId = menuListBean.getInformation()
                                    .get(i)
                                    .getCatalogId();
                            fragments.add(PracticeHomeNewsFragment.newInstance(catalogId));
                            break;
                        // An activity tab, given at most six recommended activities and the
                        // institution id.
                        case 26:
                            if (homeBean.getRecAct() != null && homeBean.getRecAct()
                                    .size() > 6) {
                                List<PracticeAcitivityBean> acitivityBeans = new ArrayList<>();
                                for (int j = 0; j < 6; j++) {
                                    acitivityBeans.add(homeBean.getRecAct()
                                            .get(j));
                                }
                                fragments.add(PracticeHomeActFragment.newInstance(acitivityBeans, instId));
                            } else {
                                fragments.add(PracticeHomeActFragment.newInstance(homeBean.getRecAct(), instId));
                            }
                            break;
                        // Unknown tab types still get a placeholder page, which keeps the page
                        // count equal to the title count.
                        default:
                            fragments.add(new EmptyFragment());
                            break;
                    }
                }

                // Child fragments belong to this fragment's child manager, so their lifecycle
                // follows this fragment rather than the activity.
                viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, titles));

                // The tab strip is bound only after the adapter is set, so it can read the page
                // count and titles.
                tabLayout.setViewPager(viewPager);
            }
        } else {
            // With no information entries, the whole pager area is hidden and no tabs are built.
            pagerLayout.setVisibility(View.GONE);
        }

        // In NORMAL style each counter is a two-line span: a large number (23, with the asset
        // typeface) over a small label (12). For example, twelve orgs give "12" above the team
        // label.
        if (homeStyle == HomeStyle.NORMAL) {
            // The typeface is loaded from assets on every call, so each refresh creates it again.
            Typeface typeface = Typeface.createFromAsset(getContext()
                    .getAssets(), "fonts/ReductoCondSSK.ttf");

            //团队
            SpanUtils spanUtils1 = new SpanUtils(getContext());
            // The team figure is the size of the org list, not a count field, so a null list here
            // would not produce a number.
            spanUtils1.append(homeBean.getOrg()
                    .size() + "\n")
                    .setFontSize(23, true)
                    .setTypeface(typeface)
                    .append("团队")
                    .setFontSize(12, true);
            teamNum.setText(spanUtils1.create());

            SpanUtils spanUtils2 = new SpanUtils(getContext());
            spanUtils2.append(homeBean.getActCount() + "\n")
                    .setFontSize(23, true)
                    .setTypeface(typeface)
                    .append("项目")
                    .setFontSize(12, true);
            actNum.setText(spanUtils2.create());

            SpanUtils spanUtils3 = new SpanUtils(getContext());
            spanUtils3.append(homeBean.getVolCount() + "\n")
                    .setFontSize(23, true)
                    .setTypeface(typeface)
                    .append("志愿者")
                    .setFontSize(12, true);
            volNum.setText(spanUtils3.create());

            SpanUtils spanUtils4 = new SpanUtils(getContext());
            spanUtils4.append(homeBean.getOrgCount() + "\n")
                    .setFontSize(23, true)
                    .setTypeface(typeface)
                    .append("组织")
                    .setFontSize(12, true);
            // The time view shows the organisation count.
            timeNum.setText(spanUtils4.create());
        } else {
            // The non-NORMAL styles draw counts as one box per digit; both rows are emptied first
            // so a refresh does not append a second set of boxes.
            volNumLayout.removeAllViewsInLayout();
            actNumLayout.removeAllViewsInLayout();

            // Working copies are divided by ten on each pass while the original getters still give
            // the digit count.
            int volTempCounts = homeBean.getVolCount();
            int tempCounts = homeBean.getActCount();
            // The loop runs once per decimal digit. For 305 it runs three times, adding "5", then
            // "0", then "3", and each box is inserted at index 0, so the row reads 3 0 5. A count
            // of zero gives a single "0" box.
            for (int i = 0; i < String.valueOf(homeBean.getVolCount())
                    .length(); i++) {
                TextView scoreTextView = new TextView(getActivity());
                scoreTextView.setBackgroundResource(R.color.practice_80per_white);
                scoreTextView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                scoreTextView.setPadding(3, 0, 3, 0);

                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                scoreTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                LinearLayout.LayoutParams marParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 3 dp left margin separates neighbouring digit boxes; padding is set in raw
                // pixels above.
                marParam.setMargins(StringUtils.dp2px(getContext(), 3), 0, 0, 0);

                scoreTextView.setLayoutParams(marParam);
                scoreTextView.setText(volTempCounts % 10 + "");
                volTempCounts = volTempCounts / 10;
                volNumLayout.addView(scoreTextView, 0);
            }

            // Same digit-box layout for the activity count, drawn light on dark, in contrast to
            // the volunteer row's dark on light.
            for (int i = 0; i < String.valueOf(homeBean.getActCount())
                    .length(); i++) {
                TextView scoreTextView = new TextView(getActivity());
                scoreTextView.setBackgroundResource(R.color.practice_80per_black);
                scoreTextView.setTextColor(getResources().getColor(R.color.white));
                scoreTextView.setPadding(3, 0, 3, 0);

                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                scoreTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                LinearLayout.LayoutParams marParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marParam.setMargins(StringUtils.dp2px(getContext(), 3), 0, 0, 0);

                scoreTextView.setLayoutParams(marParam);
                scoreTextView.setText(tempCounts % 10 + "");
                tempCounts = tempCounts / 10;
                actNumLayout.addView(scoreTextView, 0);
            }
        }

        //滚动
        if (homeBean.getNews() != null && homeBean.getNews()
                .size() > 0) {
            // buildNewsList replaces newsList before the loop below reads its size and titles.
            buildNewsList(homeBean.getNews());

            // Old headline rows are removed first, so a refresh replaces the flipper's children
            // instead of adding to them.
            viewFlipper.removeAllViews();
            for (int i = 0; i < newsList.size(); i++) {
                // Each row is inflated with no parent; the flipper adds it below.
                View newsView = Objects.requireNonNull(getActivity())
                        .getLayoutInflater()
                        .inflate(R.layout.practice_item_viewflipper, null);

                TextView titleText = newsView.findViewById(R.id.title);

                titleText.setText(newsList.get(i)
                        .getTitle());

                // The listener captures the index, not the item, and reads the newsList field when
                // tapped, so it opens whatever item sits at that index in the current list.
                int finalI = i;
                newsView.setOnClickListener(v -> NewsNavigator.getInstance()
                        .open(newsList.get(finalI), getContext()));

                viewFlipper.addView(newsView);
            }
            // Flipping runs every 2000 ms and is started only when there is at least one headline.
            viewFlipper.setFlipInterval(2000);
            viewFlipper.startFlipping();
        }

    }

    /**
     * Pager adapter over prebuilt lists: page i is fragments.get(i) and its title is
     * titles.get(i), so both lists must have the same length.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Headlines converted for the flipper; replaced as a whole by buildNewsList on each home-data
     * response.
     */
    private List<GlobalNewsBean> newsList;

    /**
     * Converts each news item with the same type-to-style-code rules as the banner handlers, but
     * the three picture slots are always empty strings. For type "1" with flag 1 the style is 4
     * without any pictures. Unlike the banner path, the comment count is also passed to the
     * GlobalNewsBean.
     */
    private void buildNewsList(List<NewsBean> data) {
        newsList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NewsBean newsBean = data.get(i);
            boolean hasLogo;
            if (StringUtils.isNotEmpty(newsBean.getLogo())) {
                hasLogo = true;
            } else {
                hasLogo = false;
            }

            int style = 0;
            String styleCode = "";

            switch (newsBean.getType()) {
                case "1":
                    switch (newsBean.getPluralPicsFlag()) {
                        case 0:
                        default:
                            style = newsBean.getCommonStyle();
                            break;
                        case 1:
                            style = 4;
                            break;
                        case 2:
                            style = 3;
                            break;
                    }
                    styleCode = "1";
                    break;
                case "2":
                    styleCode = "2";
                    break;
                case "3":
                    styleCode = "9";
                    break;
                case "101":
                    styleCode = "10";
                    break;
                case "4":
                    styleCode = "8";
                    break;
                case "5":
                    style = newsBean.getVideoStyle();
                    styleCode = "3";
                    break;
                case "8":
                    styleCode = "5";
                    // As in the banner handlers, the source NewsBean's ID is replaced by its room
                    // id.
                    newsBean.setID(newsBean.getRoomId());
                    break;
            }

            newsList.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), style, newsBean.getPublishDate(), styleCode, StringUtils.parseHitCount(newsBean.getHitCount()), newsBean.getSource(), newsBean
                    .getCatalogID(), hasLogo, "", "", "", newsBean.getLivetype(), newsBean.getCommentCount()));
        }
    }

    /**
     * Institution id passed to the home-data request and to most routes. It comes from
     * newInstance, or from the arguments restored in onCreateView.
     */
    private String instId;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    /**
     * Wires the retry button, pull-to-refresh, the menu grid and the pager. It needs menuAdapter
     * from initView, so tryLazyLoad calls it second.
     */
    protected void initListeners() {
        // Retry re-requests only the menu; that response re-requests home data, so the whole
        // screen reloads without a new volunteer-status request.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadMenu();
            }
        });

        // A refresh marks isRefreshing, so that showHomeData updates the existing tabs by event
        // instead of rebuilding them, and then starts the same status and menu requests as
        // initView.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                presenter.loadVolunteerStatus(userName);
                presenter.loadMenu();
            }
        });

        // Grid taps are dispatched on the tapped entry's typeId. Most routes carry the entry's
        // menu name as the title. Any typeId not listed below does nothing.
        menuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes menuList, the same list the adapter draws, which showMenu
                // refills in place.
                PracticeHomeMenuBean menuBean = menuList.get(position);
                switch (menuBean.getTypeId()) {
                    case 1:
                        //街道
                        Router.build("practice_sub_street")
                                .with("id", instId)
                                .with("style", menuList.get(position)
                                        .getMenuStyle())
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("status", volStatus)
                                .with("volId", StringUtils.isEmpty(volId) ? "" : volId)
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 2:
                        // Volunteer sign-up. After a login check, an approved or pending volunteer
                        // gets a toast, and any other status (0, 3 or 4) opens the sign-up route.
                        // A user who is not logged in gets a toast and the login screen.
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                if (isLogin) {
                                    //志愿者认证
                                    if (volStatus == 1) {
                                        Toasty.normal(getContext(), "您已经是志愿者！")
                                                .show();
                                    } else if (volStatus == 2) {
                                        Toasty.normal(getContext(), "您志愿者资格审核中！")
                                                .show();
                                    } else {
                                        Router.build("practice_volunteer_sign")
                                                .with("isVolunteer", true)
                                                .with("id", "")
                                                .with("title", menuList.get(position)
                                                        .getMenuName())
                                                .with("instId", instId)
                                                .go(PracticeNewHomeFragment.this);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！")
                                            .show();
                                    NavigationUtils.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });

                        break;
                    case 3:
                        //志愿风采
                        boolean isVolunteer = false;
                        if (volStatus == 1 || volStatus == 2) {
                            isVolunteer = true;
                        }
                        Router.build("practice_volunteer")
                                .with("id", instId)
                                .with("isVolunteer", isVolunteer)
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 4:
                        // Only an approved volunteer passes the real volId; every other status
                        // sends "0" with the same status value.
                        if (volStatus == 1) {
                            Router.build("practice_team_list")
                                    .with("volId", volId)
                                    .with("status", volStatus)
                                    .with("instId", instId)
                                    .with("title", menuList.get(position)
                                            .getMenuName())
                                    .go(PracticeNewHomeFragment.this);
                        } else {
                            //清空参数
                            Router.build("practice_team_list")
                                    .with("volId", "0")
                                    .with("status", volStatus)
                                    .with("instId", instId)
                                    .with("title", menuList.get(position)
                                            .getMenuName())
                                    .go(PracticeNewHomeFragment.this);
                        }
                        break;
                    case 5:
                        // The institution id is passed both as "id" and as "streetId".
                        Router.build("practice_activity_list")
                                .with("id", instId)
                                .with("streetId", instId)
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("type", "0,3")
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 6:
                        // After a login check, the order route gets the real volId only for an
                        // approved volunteer and "0" otherwise. Logged-out users are sent to
                        // login.
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                if (isLogin) {
                                    if (volStatus == 1) {
                                        Router.build("practice_order")
                                                .with("id", volId)
                                                .with("instId", instId)
                                                .with("title", menuList.get(position)
                                                        .getMenuName())
                                                .with("userName", userName)
                                                .go(PracticeNewHomeFragment.this);
                                    } else {
                                        //清空参数
                                        Router.build("practice_order")
                                                .with("id", "0")
                                                .with("instId", instId)
                                                .with("title", menuList.get(position)
                                                        .getMenuName())
                                                .with("userName", userName)
                                                .go(PracticeNewHomeFragment.this);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！")
                                            .show();
                                    NavigationUtils.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                        break;
                    case 7:
                        //圈子
                        Router.build("practice_circle")
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("id", menuList.get(position)
                                        .getCatalogId())
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 8:
                        //图文直播
                        Router.build("teletext_list")
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("type", "1")
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 9:
                        //图文直播
                        Router.build("teletext_list")
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("type", "0")
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 10:
                        // Applying for a project needs both a login and approved status; a pending
                        // or unregistered user only gets a toast.
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                if (isLogin) {
                                    if (volStatus == 1) {
                                        //申请项目
                                        Router.build("practice_apply")
                                                .with("volId", volId)
                                                .with("title", menuList.get(position)
                                                        .getMenuName())
                                                .with("userName", userName)
                                                .with("actId", "")
                                                .go(PracticeNewHomeFragment.this);
                                    } else if (volStatus == 2) {
                                        showToast("您的志愿者资格审核中，请耐心等待~", 4);
                                    } else {
                                        showToast("请先成为志愿者", 4);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！")
                                            .show();
                                    NavigationUtils.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                        break;
                    case 11:
                        // The QR timing route has the same gates as type 10: login first, then
                        // approved status, with toasts otherwise.
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                if (isLogin) {
                                    if (volStatus == 1) {
                                        //扫码计时
                                        Router.build("practice_qr_code")
                                                .with("volId", volId)
                                                .with("title", menuList.get(position)
                                                        .getMenuName())
                                                .with("isHome", true)
                                                .go(PracticeNewHomeFragment.this);
                                    } else if (volStatus == 2) {
                                        showToast("志愿者资格审核中！", 4);
                                    } else {
                                        showToast("请先成为志愿者！", 4);
                                    }
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！")
                                            .show();
                                    NavigationUtils.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                        break;
                    case 12:
                        //志愿排行
                        Router.build("practice_rank")
                                .with("instId", instId)
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("id", Integer.parseInt(volId))
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 13:
                        // The login check only supplies a flag. The score shop opens whether or
                        // not the user is logged in, and receives isLogin to decide for itself.
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                Router.build("practice_score_shop")
                                        .with("id", volId)
                                        .with("title", menuList.get(position)
                                                .getMenuName())
                                        .with("isLogin", isLogin)
                                        .with("userName", userName)
                                        .with("instId", instId)
                                        .with("status", volStatus)
                                        .go(PracticeNewHomeFragment.this);
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                        break;
                    case 14:
                        Router.build("practice_study")
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("id", menuList.get(position)
                                        .getCatalogId())
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 15:
                        // The centre route requires a login and then passes the volunteer id,
                        // status and user name unchanged.
                        LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean isLogin) {
                                if (isLogin) {
                                    Router.build("practice_center")
                                            .with("title", menuList.get(position)
                                                    .getMenuName())
                                            .with("id", volId)
                                            .with("instId", instId)
                                            .with("status", volStatus)
                                            .with("userName", userName)
                                            .go(PracticeNewHomeFragment.this);
                                } else {
                                    Toasty.normal(getContext(), "尚未登录或登录已失效！")
                                            .show();
                                    NavigationUtils.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                        break;
                    case 20:
                        // Entry types 20 and 19 come after 15 with no route for 16 to 18 in this
                        // grid; those types are handled as buttons in showMenu instead.
                        Router.build("adv")
                                .with("title", menuList.get(position)
                                        .getMenuName())
                                .with("url", menuList.get(position)
                                        .getUrl())
                                .go(PracticeNewHomeFragment.this);
                        break;
                    case 19:
                        NavigationUtils.navigate("practice_donate_list", PracticeNewHomeFragment.this);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change forces a new layout pass, so the pager is measured again for
                // the newly selected page.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Stores the response, then updates four regions: the grid (menu), the bottom buttons, the
     * middle buttons and the top blocks. It finishes by requesting home data, which is what later
     * calls showHomeData with menuListBean already set.
     */
    @Override
    public void showMenu(PracticeHomeMenuListBean menuListBean) {
        this.menuListBean = menuListBean;
        if (menuListBean.getMenu() != null && menuListBean.getMenu()
                .size() > 0) {
            navigationLayout.setVisibility(View.VISIBLE);

            // Refilling in place keeps the adapter bound to the same list object.
            menuList.clear();
            menuList.addAll(menuListBean.getMenu());
            menuAdapter.notifyDataSetChanged();
        } else {
            navigationLayout.setVisibility(View.GONE);
        }

        if (menuListBean.getBottom() != null && menuListBean.getBottom()
                .size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);

            // Bottom entries with typeId 17 or 18 reveal the brand and map buttons and load their
            // images; their taps go through onViewClicked. This method only ever makes them
            // visible.
            for (int i = 0; i < menuListBean.getBottom()
                    .size(); i++) {
                if (menuListBean.getBottom()
                        .get(i)
                        .getTypeId() == 17) {
                    brandEnterBtn.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(menuListBean.getBottom()
                                    .get(i)
                                    .getMenuImg())
                            .apply(ImageOptionsHelper.getInstance()
                                    .build(R.drawable.cover_large_default, R.drawable.cover_large_default))
                            .into(brandEnterBtn);
                } else if (menuListBean.getBottom()
                        .get(i)
                        .getTypeId() == 18) {
                    mapEnterBtn.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(menuListBean.getBottom()
                                    .get(i)
                                    .getMenuImg())
                            .apply(ImageOptionsHelper.getInstance()
                                    .build(R.drawable.cover_large_default, R.drawable.cover_large_default))
                            .into(mapEnterBtn);
                }
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        if (menuListBean.getMiddle() != null && menuListBean.getMiddle()
                .size() > 0) {
            // Middle entries with typeId 1, 16 or 5 reveal the street, love and service buttons.
            // Street and service get click lambdas here, while love is handled by onViewClicked
            // with a fixed title.
            for (int i = 0; i < menuListBean.getMiddle()
                    .size(); i++) {
                PracticeHomeMenuBean menuBean = menuListBean.getMiddle()
                        .get(i);
                switch (menuBean.getTypeId()) {
                    case 1:
                        streetEnterBtn.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(menuBean.getMenuImg())
                                .apply(ImageOptionsHelper.getInstance()
                                        .build(R.drawable.cover_large_default, R.drawable.cover_large_default))
                                .into(streetEnterBtn);

                        // The lambda captures this menuBean, so the street route uses the entry's
                        // style and name and reads volStatus and volId when the button is tapped.
                        streetEnterBtn.setOnClickListener(v -> {
                            //街道
                            Router.build("practice_sub_street")
                                    .with("id", instId)
                                    .with("style", menuBean.getMenuStyle())
                                    .with("title", menuBean.getMenuName())
                                    .with("status", volStatus)
                                    .with("volId", StringUtils.isEmpty(volId) ? "" : volId)
                                    .go(PracticeNewHomeFragment.this);
                        });
                        break;
                    case 16:
                        loveEnterBtn.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(menuBean.getMenuImg())
                                .apply(ImageOptionsHelper.getInstance()
                                        .build(R.drawable.cover_large_default, R.drawable.cover_large_default))
                                .into(loveEnterBtn);
                        break;
                    case 5:
                        serviceEnterBtn.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(menuBean.getMenuImg())
                                .apply(ImageOptionsHelper.getInstance()
                                        .build(R.drawable.cover_large_default, R.drawable.cover_large_default))
                                .into(serviceEnterBtn);

                        serviceEnterBtn.setOnClickListener(v -> {
                            Router.build("practice_activity_list")
                                    .with("id", instId)
                                    .with("title", menuBean.getMenuName())
                                    .with("type", "0,3")
                                    .with("fromType", 0)
                                    .go(PracticeNewHomeFragment.this);
                        });
                        break;
                }
            }
        }

        if (menuListBean.getTop() != null && menuListBean.getTop()
                .size() > 0) {
            // When top entries exist, the flipper and counter blocks are hidden first and then
            // re-shown only by a type 23 or type 24 entry. Without top entries their visibility is
            // left unchanged.
            flipperLayout.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);

            for (int i = 0; i < menuListBean.getTop()
                    .size(); i++) {
                switch (menuListBean.getTop()
                        .get(i)
                        .getTypeId()) {
                    // An image banner: bannerUrls is refilled from the entry's additional URLs and
                    // installed on the banner for the current style, without titles.
                    case 22:
                        bannerUrls.clear();
                        for (int j = 0; j < menuListBean.getTop()
                                .get(i)
                                .getAdditional()
                                .size(); j++) {
                            bannerUrls.add(menuListBean.getTop()
                                    .get(i)
                                    .getAdditional()
                                    .get(j)
                                    .getUrl());
                        }
                        if (bannerUrls.size() == 1) {
                            if (homeStyle == HomeStyle.NORMAL) {
                                mBanner.n(false);
                            } else {
                                mBanner1.n(false);
                            }
                        }
                        if (homeStyle == HomeStyle.NORMAL) {
                            mBanner.t(new com.qinanyu.bannerview.c.b_2() {
                                @Override
                                public BannerHolder a() {
                                    return new BannerHolder();
                                }
                            }, bannerUrls).g(true).h(true).v(3000L);
                        } else {
                            mBanner1.t(new com.qinanyu.bannerview.c.b_2() {
                                @Override
                                public BannerHolder a() {
                                    return new BannerHolder();
                                }
                            }, bannerUrls).g(true).h(true).v(3000L);
                        }
                        break;
                    case 23:
                        flipperLayout.setVisibility(View.VISIBLE);
                        break;
                    // Counters reappear only in NORMAL style; initView already hid them for the
                    // other styles.
                    case 24:
                        if (homeStyle == HomeStyle.NORMAL) {
                            countLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 27:
                        // Requests news for this catalog. The response arrives in showBanner,
                        // which clears bannerUrls again, so it replaces any type 22 images in the
                        // list.
                        presenter.loadBannerNews(menuListBean.getTop()
                                .get(i)
                                .getCatalogId());
                        break;
                }
            }
        }

        // Always requested last, after menuListBean is set, because showHomeData reads
        // menuListBean without a null check.
        presenter.loadHomeData(instId, userName);
    }

    /**
     * Ends loading and refresh with an error state. The image and text are chosen in order: no
     * network first, then a message containing the marker text gets the empty-content image, and
     * any other message gets the general error image.
     */
    @Override
    public void showError(String e) {
        loadMask.setStatus(LoadingLayout.Error);
        refreshLayout.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        if (!NetworkUtils2.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (e.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(e);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(e);
        }
    }

    @Override
    public void hideEmptyBanners() {
        // Both banners are hidden when no URL has been collected; the list is never null in this
        // class, so the size check decides.
        if (bannerUrls == null || bannerUrls.size() < 1) {
            mBanner.setVisibility(View.GONE);
            mBanner1.setVisibility(View.GONE);
        }
    }

    /**
     * After a login change, the user name is read again and the volunteer status reloaded; menu
     * and home data are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event) {
        if (event != null) {
            userName = (String) AppContext.getInstance()
                    .getParam("userName");
            presenter.loadVolunteerStatus(userName);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and argument reading happen only for the first call; later calls
        // return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.practice_fragment_home_new, null);
            ButterKnife.bind(this, rootView);
            // Values from the arguments replace those set directly by newInstance, so a fragment
            // recreated by the system still has its instance id, title and title-bar flag.
            Bundle args = getArguments();
            if (args != null) {
                instId = args.getString("instId");
                pageTitle = args.getString("pageTitle");
                isHomeStyleSet = args.getBoolean("isHomeStyleSet");
            }
            presenter = new PracticeNewHomePresenter(this);
            // The flag is set before the lazy-load check, which needs it; if the fragment is not
            // visible yet, setUserVisibleHint triggers the load later.
            isViewCreated = true;
            tryLazyLoadIfVisible();
        }
        return rootView;
    }

    private void tryLazyLoad() {
        // The flag is set before setup runs, so a visibility callback that arrives during initView
        // cannot start a second setup.
        isLoadRequested = true;
        initView();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBusHelper.getInstance()
                .unregister(this);
    }

    /**
     * Handles the views bound by ButterKnife click annotations: back, love, brand, map and the
     * "more" link beside the tabs.
     */
    @OnClick({R.id.back_btn, R.id.love_enter_btn, R.id.brand_enter_btn, R.id.map_enter_btn, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Back posts a FinishEvent instead of acting on the activity directly.
                EventBusHelper.getInstance()
                        .post(new EventMessages.FinishEvent());
                break;
            case R.id.love_enter_btn:
                // The love button uses a fixed title and activity types "1,2", unlike the service
                // button's "0,3".
                Router.build("practice_activity_list")
                        .with("id", instId)
                        .with("title", "爱心对接")
                        .with("type", "1,2")
                        .with("fromType", 0)
                        .go(PracticeNewHomeFragment.this);
                break;
            case R.id.brand_enter_btn:
                //品牌项目
                NavigationUtils.navigate("practice_brand_list", PracticeNewHomeFragment.this);
                break;
            case R.id.map_enter_btn:
                //公益地图
                Router.build("practice_map")
                        .with("instId", instId)
                        .go(PracticeNewHomeFragment.this);
                break;
            case R.id.more:
                // "More" opens the full list for the current tab. Tab 0 uses information entry 0,
                // and every other tab index uses entry 1. An entry with typeId 25 opens the news
                // list by catalog id; any other type opens the activity list.
                if (menuListBean != null && menuListBean.getInformation() != null && menuListBean.getInformation()
                        .size() > 0) {
                    if (tabLayout.getCurrentTab() == 0) {
                        if (menuListBean.getInformation()
                                .get(0)
                                .getTypeId() == 25) {
                            Router.build("newslist")
                                    .with("title", menuListBean.getInformation()
                                            .get(0)
                                            .getMenuName())
                                    .with("id", menuListBean.getInformation()
                                            .get(0)
                                            .getCatalogId())
                                    .go(PracticeNewHomeFragment.this);
                        } else {
                            Router.build("practice_activity_list")
                                    .with("id", instId)
                                    .with("title", menuListBean.getInformation()
                                            .get(0)
                                            .getMenuName())
                                    .with("type", "0,3")
                                    .go(PracticeNewHomeFragment.this);
                        }
                    } else {
                        if (menuListBean.getInformation()
                                .get(1)
                                .getTypeId() == 25) {
                            Router.build("newslist")
                                    .with("title", menuListBean.getInformation()
                                            .get(1)
                                            .getMenuName())
                                    .with("id", menuListBean.getInformation()
                                            .get(1)
                                            .getCatalogId())
                                    .go(PracticeNewHomeFragment.this);
                        } else {
                            Router.build("practice_activity_list")
                                    .with("id", instId)
                                    .with("title", menuListBean.getInformation()
                                            .get(1)
                                            .getMenuName())
                                    .with("type", "0,3")
                                    .go(PracticeNewHomeFragment.this);
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessages.RefreshEvent5 event) {
        // Same handling as the login event: reload the user name and volunteer status.
        if (event != null) {
            userName = (String) AppContext.getInstance()
                    .getParam("userName");
            presenter.loadVolunteerStatus(userName);
        }
    }

    /**
     * Page holder for both banners. The first method creates a FIT_XY rounded image view with
     * corner radius 12 and keeps it; the second loads the page URL into that view, so it depends
     * on the first having run for this holder.
     */
    class BannerHolder implements com.qinanyu.bannerview.c.a_2<String> {
        private RoundedImageView imageView;

        @Override
        public View a(Context context) {
            imageView = new RoundedImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setCornerRadius(12);
            return imageView;
        }

        @Override
        public void b(Context context, int i, String s) {
            // Glide is bound to the given context, with the default cover used for both the
            // placeholder and errors.
            Glide.with(context)
                    .load(s)
                    .apply(new RequestOptions().error(R.drawable.cover_large_default)
                            .placeholder(R.drawable.cover_large_default))
                    .into(imageView);
        }
    }

    /**
     * Each time the fragment becomes visible it tries the one-time lazy load, and once views exist
     * it also refreshes the volunteer status, for example after returning from the sign-up flow.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoadIfVisible();

            // The check keeps the presenter, which onCreateView creates, from being used before it
            // exists.
            if (isViewCreated) {
                presenter.loadVolunteerStatus(userName);
            }
        }
    }

    /**
     * Defaults mean "not registered": id "0" and status 0. Click handlers read these values at tap
     * time.
     */
    private String volId = "0";
    private int volStatus = 0;

    /**
     * Status codes: 0 not registered (no bean, or volId 0), 1 PASS, 2 NOT_VERIFY, 3 NOT_PASS, 4
     * DEL. For a registered user, volId becomes the decimal string of the bean's id.
     */
    @Override
    public void setVolunteerStatus(PracticeIsVolunteerBean bean) {
        if (bean != null) {
            if (bean.getVolId() == 0) {
                //未注册
                volStatus = 0;
                volId = "0";
            } else {
                //已注册
                volId = "" + bean.getVolId();
                // A status string outside the four cases leaves volStatus at its previous value
                // while volId is still updated.
                switch (bean.getStatus()) {
                    case "PASS":
                        //审核通过
                        volStatus = 1;
                        break;
                    case "NOT_VERIFY":
                        //正在审核
                        volStatus = 2;
                        break;
                    case "NOT_PASS":
                        volStatus = 3;
                        break;
                    case "DEL":
                        //失效
                        volStatus = 4;
                        break;
                }
            }
        } else {
            //0未注册
            volStatus = 0;
            volId = "0";
        }
    }
}
