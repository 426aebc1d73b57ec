/*
 * Shows a town detail screen with a collapsing image banner, a horizontal strip of unions, a
 * vertical feed of news grouped under catalog header rows, and a floating meeting-room entry.
 * onCreate binds the views, reads id, title and cover from the intent, builds the adapters in
 * initViews and wires the handlers in setListeners, then asks TownDetailPresenter for the detail
 * and the unions. The presenter answers through the DetailView callbacks. showUnions joins the
 * union ids into unionIds and requests recommendations, showBanner and hideBanner request banner
 * news with the current unionIds, and showRecommendations flattens catalogs and their news into
 * globalNewsList. Taps on the banner or the feed hand a GlobalNewsBean to NewsNavigator.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ActiveArticleDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.CatalogTitleDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderZ;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderP;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderG2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Reached through the router path detail_town. The id extra goes to every presenter request, title
 * fills the header and the share dialog, and cover is used only by the share dialog.
 */
@Route("detail_town")
public class TownDetailActivity extends BaseActivity implements TownDetailContract.DetailView {

  @BindView(R.id.banner)
  SimpleBannerView banner;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.load_mask)
  LoadingLayout loadMask;
  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;
  @BindView(R.id.collapsing_layout)
  CollapsingToolbarLayout collapsingLayout;
  @BindView(R.id.share_btn)
  ImageView shareBtn;
  @BindView(R.id.listView)
  RecyclerView listView;
  @BindView(R.id.to_meetingRoom)
  RelativeLayout toMeetingRoom;
  @BindView(R.id.meeting_name)
  TextView meetingName;
  private CommonAdapter<UnionBean> unionAdapter;
  /**
   * This is the same list object given to unionAdapter at construction, so it is refilled in place
   * with clear and addAll rather than replaced.
   */
  private List<UnionBean> unionList;
  /**
   * The banner tap callback indexes this list by banner position, so it must hold the same items
   * in the same order as the list handed to the banner in showBanner.
   */
  private List<NewsBean> bannerNews;
  private List<GlobalNewsBean> globalNewsList;
  private List<UnionRecBean> unionRecList;
  private String pageTitle;
  private String newsId;
  private String meetingTitle;
  private String coverUrl;
  private int meetingRoomId;
  /**
   * Starts empty, so any banner-news request made before showUnions has run sends an empty id
   * string.
   */
  private String unionIds = "";
  // 滑动位置与阈值
  private float touchDownY;
  private float touchMoveY;
  /**
   * Minimum vertical travel, in pixels as reported by MotionEvent.getY, before a drag counts as up
   * or down.
   */
  private float scrollThreshold = 5f;
  private int meetingRule;
  /**
   * Set only by showMeetingRoom and hideMeetingRoom. While false, the touch handler never animates
   * the meeting-room entry.
   */
  private boolean hasMeetingRoom;
  private TownDetailPresenter presenter;
  private MultiItemTypeAdapter<GlobalNewsBean> globalAdapter;
  /**
   * Built in initViews and read by BannerImageHolder, so initViews must run before any banner page
   * binds.
   */
  private RequestOptions glideOptions;

  /**
   * 滑入动画
   *
   * @param view 滑入的对象
   */
  private void slideInView(View view) {
    // 先在屏幕下方，再滑入指定位置
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 200, 0);
    // The view starts 200 px below its resting place (translationY 200) and moves to 0 over 300
    // ms.
    animator.setDuration(300);
    // 动画的过程监听
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Made visible at the start, not the end, so it is seen while sliding in. The touch
        // handler's GONE check then stops a second slide-in from starting at once.
        view.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {

      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Creates the lists, the Glide options and both adapters. setListeners dereferences unionAdapter
   * and globalAdapter, so this must run first.
   */
  private void initViews() {
    // The loading state stays until a presenter callback sets Success, Error, No_Network or Empty.
    loadMask.setStatus(LoadingLayout.Loading);

    title.setText(StringUtils.isEmpty(pageTitle) ? "" : pageTitle);

    unionList = new ArrayList<>();
    bannerNews = new ArrayList<>();
    unionRecList = new ArrayList<>();
    globalNewsList = new ArrayList<>();

    // Center-crops the image, uses the default cover as both placeholder and error image, loads at
    // high priority and rounds the corners with RoundedCornersTransform(4).
    glideOptions = new RequestOptions().centerCrop().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).priority(Priority.HIGH).transform(new RoundedCornersTransform(4));

    refresh.setRefreshHeader(new MaterialHeader(this));
    refresh.setEnableRefresh(true);
    // Only pull-down refresh is enabled. The feed is replaced as a whole in showRecommendations
    // and is never appended to.
    refresh.setEnableLoadMore(false);
    // 横向列表
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    // Each union row shows only its name in item_union_middle.
    unionAdapter = new CommonAdapter<UnionBean>(this, R.layout.item_union_middle, unionList) {
      @Override
      protected void convert(ViewHolder holder, UnionBean item, int position) {
        TextView titleTv = (TextView) holder.getView(R.id.title);
        titleTv.setText(item.getName());
      }
    };
    recyclerView.setAdapter(unionAdapter);

    // 滚动方向
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    listView.setLayoutManager(mLinearLayoutManager);
    listView.addItemDecoration(new com.luck.picture.lib.g.b_2(this, 0, 1, ContextCompat.getColor(this, R.color.global_gray_lv3)));

    // Every GlobalNewsBean in globalNewsList, including the catalog header rows, is drawn by one
    // of the delegates registered below.
    globalAdapter = new MultiItemTypeAdapter<>(this, globalNewsList);
    globalAdapter.addItemViewDelegate(new ItemBinderE2(this));
    globalAdapter.addItemViewDelegate(new ItemBinderB2(this));
    globalAdapter.addItemViewDelegate(new ItemBinderD2(this));
    globalAdapter.addItemViewDelegate(new ItemBinderC2(this));
    globalAdapter.addItemViewDelegate(new ItemBinderJ2(this));
    globalAdapter.addItemViewDelegate(new ItemBinderE0(this));
    globalAdapter.addItemViewDelegate(new ItemBinderL(this));
    globalAdapter.addItemViewDelegate(new ItemBinderK(this));
    globalAdapter.addItemViewDelegate(new ItemBinderO());
    globalAdapter.addItemViewDelegate(new ItemBinderN(this));
    globalAdapter.addItemViewDelegate(new ItemBinderC0(this));
    globalAdapter.addItemViewDelegate(new ItemBinderU(this));
    globalAdapter.addItemViewDelegate(new ItemBinderD0(this));
    globalAdapter.addItemViewDelegate(new ItemBinderP(this));
    globalAdapter.addItemViewDelegate(new ItemBinderM(this));
    globalAdapter.addItemViewDelegate(new ItemBinderE0(this));
    globalAdapter.addItemViewDelegate(new ItemBinderZ(this));
    globalAdapter.addItemViewDelegate(new ItemBinderQ2(this));
    globalAdapter.addItemViewDelegate(new ActiveArticleDelegate(this));
    globalAdapter.addItemViewDelegate(new ItemBinderG2());
    globalAdapter.addItemViewDelegate(new CatalogTitleDelegate(this));
    listView.setAdapter(globalAdapter);
  }

  /**
   * Attaches all user input handlers. It needs the adapters from initViews and the presenter from
   * onCreate.
   */
  private void setListeners() {
    refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // A pull-to-refresh repeats only the detail request. loadUnions is issued once, in
        // onCreate.
        presenter.loadDetail(newsId);
      }
    });
    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // Shows a busy label on the retry button while the detail request runs again.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadDetail(newsId);
      }
    });
    banner.p(new com.qinanyu.bannerview.d.a_2() {
      @Override
      public void A3(int position) {
        // 轮播图的新闻
        NewsBean bean = bannerNews.get(position);

        // 配置信息
        int common = 0;
        int pluralFlag = 0;
        String specialStyle = "8";

        // hasUrl starts from whether the news has a logo. The image-list branches below override
        // it.
        boolean hasUrl = StringUtils.isNotEmpty(bean.getLogo());
        String url1 = "";
        String url2 = "";
        String url3 = "";

        // Maps the news type to the style fields of GlobalNewsBean. For example, type "5" takes
        // common from getVideoStyle and specialStyle "3". Type "3" keeps common 0 and gets "9".
        // Any unlisted type gets an empty specialStyle.
        switch (bean.getType()) {
          case "1":
            // For type "1", the plural-pictures flag picks the layout: 0 or an unknown value uses
            // the bean's own common style, 1 gives common 4 with up to three image URLs, and 2
            // gives common 3.
            pluralFlag = bean.getPluralPicsFlag();
            switch (pluralFlag) {
              case 0:
                common = bean.getCommonStyle();
                specialStyle = "1";
                break;
              // Takes at most the first three images. With 2 images, url1 and url2 are set, url3
              // stays "" and hasUrl is true. An empty list forces hasUrl to false even when a logo
              // exists.
              case 1:
                // 3图资讯
                if (bean.getImagess().size() == 1) {
                  hasUrl = true;
                  url1 = bean.getImagess().get(0).getImageUrlString();
                } else if (bean.getImagess().size() == 2) {
                  hasUrl = true;
                  url1 = bean.getImagess().get(0).getImageUrlString();
                  url2 = bean.getImagess().get(1).getImageUrlString();
                } else if (bean.getImagess().size() >= 3) {
                  hasUrl = true;
                  url1 = bean.getImagess().get(0).getImageUrlString();
                  url2 = bean.getImagess().get(1).getImageUrlString();
                  url3 = bean.getImagess().get(2).getImageUrlString();
                } else {
                  hasUrl = false;
                }
                specialStyle = "1";
                common = 4;
                break;
              case 2:
                specialStyle = "1";
                common = 3;
                break;
              default:
                common = bean.getCommonStyle();
                specialStyle = "1";
                break;
            }
            break;
          case "2":
            // Fills the image URLs the same way as case 1, but common stays 0 and specialStyle
            // becomes "2".
            if (bean.getImagess().size() == 1) {
              hasUrl = true;
              url1 = bean.getImagess().get(0).getImageUrlString();
            } else if (bean.getImagess().size() == 2) {
              hasUrl = true;
              url1 = bean.getImagess().get(0).getImageUrlString();
              url2 = bean.getImagess().get(1).getImageUrlString();
            } else if (bean.getImagess().size() >= 3) {
              hasUrl = true;
              url1 = bean.getImagess().get(0).getImageUrlString();
              url2 = bean.getImagess().get(1).getImageUrlString();
              url3 = bean.getImagess().get(2).getImageUrlString();
            } else {
              hasUrl = false;
            }
            // 3图资讯
            specialStyle = "2";
            break;
          case "3":
            specialStyle = "9";
            break;
          case "4":
            specialStyle = "8";
            break;
          case "5":
            // 视频资讯
            common = bean.getVideoStyle();
            specialStyle = "3";
            break;
          case "8":
            specialStyle = "5";
            // Overwrites the NewsBean's ID with its room id, so the navigator receives the room
            // id. The change is stored in bannerNews, and a later tap sets the same value again.
            bean.setID(bean.getRoomId());
            break;
          case "101":
            specialStyle = "10";
            break;
          default:
            // 未知
            specialStyle = "";
            break;
        }

        // An empty or non-numeric hit count counts as 0.
        GlobalNewsBean globalNewsBean = new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), common, bean.getPublishDate(), specialStyle, StringUtils.parseHitCount(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasUrl, url1, url2, url3, bean.getLivetype());
        // 跳转
        NewsNavigator.getInstance().open(globalNewsBean, TownDetailActivity.this);
      }
    });
    unionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Opens the newslist route with the tapped union's id and name.
        Router.build("newslist").with("id", unionList.get(position).getId()).with("title", unionList.get(position).getName()).go(TownDetailActivity.this);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //返回
        finish();
      }
    });
    shareBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sharing waits for WRITE_EXTERNAL_STORAGE with request code 1. The result reaches this
        // callback through the forwarding in onRequestPermissionsResult.
        PermissionUtils.requestPermissions(
          TownDetailActivity.this,
          1,
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
              // The dialog shares the current newsId, page title and cover URL taken from the
              // intent.
              ShareDialog dialog = new ShareDialog(TownDetailActivity.this, newsId, pageTitle, coverUrl, "", "", 10);
              dialog.show();
            }

            @Override
            public void onPermissionDenied() {
              PermissionUtils.showDeniedDialog(TownDetailActivity.this);
            }
          }
        );
      }
    });
    // 点击新闻跳转详情
    globalAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        GlobalNewsBean bean = globalNewsList.get(position);

        NewsNavigator.getInstance().open(bean, TownDetailActivity.this);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });

    // 滑动监听
    listView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // 捕获落点
            touchDownY = event.getY();
            break;
          case MotionEvent.ACTION_MOVE:
            // Compares with the down point. Example: down at 100 and move at 107 gives 7 > 5, so
            // the entry slides in. A move to 103 changes nothing. A move to 90 gives 10 > 5, so
            // the entry slides out.
            touchMoveY = event.getY();
            // 判断滑动方向，下滑滑入，上滑滑出
            if (touchMoveY - touchDownY > scrollThreshold) {
              // Slides in only when the entry is hidden and a meeting room has been reported.
              if (toMeetingRoom.getVisibility() == View.GONE && hasMeetingRoom) {
                slideInView(toMeetingRoom);
              }
            } else if (touchDownY - touchMoveY > scrollThreshold) {
              if (toMeetingRoom.getVisibility() == View.VISIBLE && hasMeetingRoom) {
                slideOutView(toMeetingRoom);
              }
            }
            break;
        }
        // Returning false leaves the event to the RecyclerView, so the list still scrolls
        // normally.
        return false;
      }
    });
    toMeetingRoom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The room id is sent as a string built by concatenation. The rule is sent as an int, both
        // taken from the last showMeetingRoom call.
        Router.build("meeting_room").with("id", "" + meetingRoomId).with("title", meetingTitle).with("rule", meetingRule).go(TownDetailActivity.this);
      }
    });
  }

  /**
   * 滑出动画
   *
   * @param view 滑出的对象
   */
  private void slideOutView(View view) {
    // 从当前位置滑出到下方
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, 200);
    // Moves from the resting place down to translationY 200 over 300 ms.
    animator.setDuration(300);
    // 动画的过程监听
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Hidden only after the slide finishes, so the view stays drawn while it moves down.
        view.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Clears the flag so that later drags cannot slide the entry back in.
   */
  @Override
  public void hideMeetingRoom() {
    hasMeetingRoom = false;
    toMeetingRoom.setVisibility(View.GONE);
  }

  /**
   * Supplies one ImageView per banner page. a must run before b on the same instance, because b
   * loads into the view that a stored.
   */
  class BannerImageHolder implements com.qinanyu.bannerview.c.a_2<NewsBean> {

    private ImageView imageView;

    @Override
    public View a(Context context) {
      imageView = new ImageView(context);
      // FIT_XY stretches the page view to fill the banner. The centerCrop and rounded corners come
      // from glideOptions.
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      return imageView;
    }

    @Override
    public void b(Context context, int position, NewsBean data) {
      // Loads the news logo through the application context, so the request is tied to the app's
      // lifecycle rather than this activity's.
      Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(glideOptions).into(imageView);
    }
  }

  /**
   * Copies the banner news, reveals the banner and its collapsing container, sets up the pages and
   * titles, and then chains the banner-news request.
   */
  @Override
  public void showBanner(List<NewsBean> newsList) {
    bannerNews.clear();
    bannerNews.addAll(newsList);

    // 显示轮播
    banner.setVisibility(View.VISIBLE);
    collapsingLayout.setVisibility(View.VISIBLE);
    // 加载指示器
    List<String> titles = new ArrayList<>();
    // Collects one title per banner item in the same order as bannerNews.
    for (int i = 0; i < bannerNews.size(); i++) {
      titles.add(bannerNews.get(i).getTitle());
    }
    String[] titlesArray = new String[titles.size()];
    titles.toArray(titlesArray);
    // Only a one-item banner takes this branch. It sets that single title with setTextBanner.
    if (titlesArray.length == 1) {
      banner.n(false);
      banner.setTextBanner(titlesArray[0]);
    }
    // Each page gets a new BannerImageHolder. The titles array is passed along with the off and on
    // indicator drawables.
    banner.t(new com.qinanyu.bannerview.c.b_2() {
      @Override
      public Object a() {
        return new BannerImageHolder();
      }
    }, bannerNews).v(3000).q(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, titlesArray).r(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

    // Uses unionIds as it stands at this moment, which is still empty if showUnions has not yet
    // run.
    presenter.loadBannerNews(unionIds);
  }

  /**
   * Hides the collapsing container together with the banner, so no empty header space remains. It
   * still chains the banner-news request.
   */
  @Override
  public void hideBanner(String msg) {
    // 隐藏
    banner.setVisibility(View.GONE);
    collapsingLayout.setVisibility(View.GONE);

    presenter.loadBannerNews(unionIds);
  }

  @Override
  public void onListFailed(int currentPage, String msg) {
    refresh.finishRefresh();
    // Leaves the mask on Success, so the content already on screen stays visible rather than being
    // replaced by an error page.
    loadMask.setStatus(LoadingLayout.Success);
    loadMask.setReloadButtonText("点击重试~~");

    if (currentPage != 1) {
      globalNewsList.clear();
      globalAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Replaces the union list, rebuilds unionIds and then starts the recommendation request that
   * fills the feed.
   */
  @Override
  public void showUnions(List<UnionBean> unions) {
    unionList.clear();
    unionList.addAll(unions);
    // Reset first, so a repeated call does not append to ids from an earlier response.
    unionIds = "";
    // Joins ids with commas and no trailing comma. For example, ids 3, 7 and 9 give "3,7,9", a
    // single id 3 gives "3", and an empty list leaves "".
    for (int i = 0; i < unionList.size(); i++) {
      if (i == unionList.size() - 1) {
        unionIds += unionList.get(i).getId();
      } else {
        unionIds += unionList.get(i).getId() + ",";
      }
    }

    presenter.loadRecommendations(unionIds);
  }

  /**
   * Ends any pull-to-refresh and shows the mask's error page with msg. Tapping its retry button
   * reruns loadDetail.
   */
  @Override
  public void showNetError(String msg) {
    refresh.finishRefresh();
    loadMask.setErrorText(msg);
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~~");
  }

  /**
   * Shows msg on the mask's No_Network page.
   */
  @Override
  public void showEmptyState(String msg) {
    refresh.finishRefresh();
    loadMask.setNoNetworkText(msg);
    loadMask.setStatus(LoadingLayout.No_Network);
    loadMask.setReloadButtonText("点击重试~~");
  }

  /**
   * Shows msg on the mask's Empty page.
   */
  @Override
  public void showErrorState(String msg) {
    refresh.finishRefresh();
    loadMask.setEmptyText(msg);
    loadMask.setStatus(LoadingLayout.Empty);
    loadMask.setReloadButtonText("点击重试~~");
  }

  /**
   * Ends loading and rebuilds the whole feed from the catalogs. Each catalog becomes a header row
   * followed by its converted news.
   */
  @Override
  public void showRecommendations(List<UnionRecBean> unionRecs) {
    refresh.finishRefresh();
    // Switches the mask to Success so the feed becomes visible, including after an earlier error
    // page.
    loadMask.setStatus(LoadingLayout.Success);
    loadMask.setReloadButtonText("点击重试~~");

    unionRecList.clear();
    unionRecList.addAll(unionRecs);

    // Built apart and swapped in at the end, so the adapter sees a single complete change.
    List<GlobalNewsBean> mLocalNewsList = new ArrayList<>();
    // Each catalog first adds a header bean with specialStyle "100" that carries the catalog name
    // and id. For example, catalogs holding 3 and 0 news give 2 headers plus 3 news, 5 rows in
    // all.
    for (int i = 0; i < unionRecList.size(); i++) {
      // 栏目标题占位项
      mLocalNewsList.add(new GlobalNewsBean(unionRecList.get(i).getCatalogName(), "", "", "", 0, "", "100", 0, "", unionRecList.get(i).getCatalogId(), true, null));
      // A catalog with null or empty news still contributes its header row.
      if (unionRecList.get(i).getNews() != null && unionRecList.get(i).getNews().size() > 0) {
        for (int j = 0; j < unionRecList.get(i).getNews().size(); j++) {
          NewsBean bean = unionRecList.get(i).getNews().get(j);
          // 配置信息
          int common = 0;
          int pluralFlag = 0;
          String specialStyle = "8";

          boolean hasUrl = StringUtils.isNotEmpty(bean.getLogo());
          String url1 = "";
          String url2 = "";
          String url3 = "";

          switch (bean.getType()) {
            case "1":
              pluralFlag = bean.getPluralPicsFlag();
              switch (pluralFlag) {
                case 0:
                  // Unlike the banner conversion, the common style here comes from the app-wide
                  // "globalCommon" parameter instead of the bean's own style.
                  common = (int) ((AppContext) getApplication()).getParam("globalCommon");
                  specialStyle = "1";
                  break;
                case 1:
                  // 3图资讯
                  if (bean.getImagess().size() == 1) {
                    hasUrl = true;
                    url1 = bean.getImagess().get(0).getImageUrlString();
                  } else if (bean.getImagess().size() == 2) {
                    hasUrl = true;
                    url1 = bean.getImagess().get(0).getImageUrlString();
                    url2 = bean.getImagess().get(1).getImageUrlString();
                  } else if (bean.getImagess().size() >= 3) {
                    hasUrl = true;
                    url1 = bean.getImagess().get(0).getImageUrlString();
                    url2 = bean.getImagess().get(1).getImageUrlString();
                    url3 = bean.getImagess().get(2).getImageUrlString();
                  } else {
                    hasUrl = false;
                  }
                  specialStyle = "1";
                  common = 4;
                  break;
                case 2:
                  specialStyle = "1";
                  common = 3;
                  break;
                default:
                  common = (int) ((AppContext) getApplication()).getParam("globalCommon");
                  specialStyle = "1";
                  break;
              }
              break;
            case "2":
              if (bean.getImagess().size() == 1) {
                hasUrl = true;
                url1 = bean.getImagess().get(0).getImageUrlString();
              } else if (bean.getImagess().size() == 2) {
                hasUrl = true;
                url1 = bean.getImagess().get(0).getImageUrlString();
                url2 = bean.getImagess().get(1).getImageUrlString();
              } else if (bean.getImagess().size() >= 3) {
                hasUrl = true;
                url1 = bean.getImagess().get(0).getImageUrlString();
                url2 = bean.getImagess().get(1).getImageUrlString();
                url3 = bean.getImagess().get(2).getImageUrlString();
              } else {
                hasUrl = false;
              }
              // 3图资讯
              specialStyle = "2";
              break;
            case "3":
              specialStyle = "9";
              break;
            case "4":
              specialStyle = "8";
              break;
            // Video news takes its style from the app-wide "globalVideo" parameter rather than
            // from the bean.
            case "5":
              // 视频资讯
              common = (int) ((AppContext) getApplication()).getParam("globalVideo");
              specialStyle = "3";
              break;
            case "8":
              specialStyle = "5";
              // As in the banner callback, the ID is replaced by the room id before conversion,
              // and the change stays on the NewsBean.
              bean.setID(bean.getRoomId());
              break;
            case "101":
              specialStyle = "10";
              break;
            default:
              // 未知
              specialStyle = "";
              break;
          }

          // Unlike the banner conversion, this constructor also receives the comment count.
          GlobalNewsBean globalNewsBean = new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(), bean.getLogo(), common, bean.getPublishDate(), specialStyle, StringUtils.parseHitCount(bean.getHitCount()), bean.getSource(), bean.getCatalogID(), hasUrl, url1, url2, url3, bean.getLivetype(),bean.getCommentCount());
          mLocalNewsList.add(globalNewsBean);
        }
      }
    }
    // Clears and refills the list the adapter was built with, then redraws every row.
    globalNewsList.clear();
    globalNewsList.addAll(mLocalNewsList);
    globalAdapter.notifyDataSetChanged();
  }

  /**
   * The order matters. Views are bound before initViews touches them, the presenter and extras are
   * set before the listeners and the first requests use them, and both requests are sent last.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_union_detail_town);
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the default
    // status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getWindow();
      //设置此属性意味着，该 Window 负责绘制所有的系统装饰，包括导航栏和状态栏
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      //设置状态栏的颜色为白色
      window.setStatusBarColor(Color.WHITE);
      //设置状态栏内容为深色，即黑色
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    // Must come after setContentView so that the bound views exist.
    ButterKnife.bind(this);
    presenter = new TownDetailPresenter(this);
    // newsId may be null if the caller gave no id. It is passed to the presenter unchanged.
    newsId = getIntent().getStringExtra("id");
    pageTitle = getIntent().getStringExtra("title");
    coverUrl = getIntent().getStringExtra("cover");

    initViews();
    setListeners();
    presenter.loadDetail(newsId);
    presenter.loadUnions(newsId);
  }

  /**
   * Ends the page for both analytics services under the same page name used in onResume, so each
   * start has a matching end.
   */
  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
    StatService.onPageEnd(this, "乡镇详情");
    MobclickAgent.onPageEnd("乡镇详情");
    MobclickAgent.onPause(this);
  }

  /**
   * Forwards every permission result to PermissionUtils so the grant or deny callback from the
   * share button can run.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Starts the page for both analytics services. The name must stay equal to the one used in
   * onPause.
   */
  @Override
  protected void onResume() {
    super.onResume();
    StatService.onResume(this);
    StatService.onPageStart(this, "乡镇详情");
    MobclickAgent.onPageStart("乡镇详情");
    MobclickAgent.onResume(this);
  }

  /**
   * Enables the drag-driven slide and shows the entry at once. It stores the id, name and rule
   * that the entry's click handler sends to the meeting_room route.
   */
  @Override
  public void showMeetingRoom(MeetingRoomBean bean) {
    hasMeetingRoom = true;
    toMeetingRoom.setVisibility(View.VISIBLE);

    meetingRoomId = bean.getId();
    meetingTitle = bean.getMeetingName();
    meetingRule = bean.getMessageRule();
    meetingName.setText(meetingTitle);
  }

}
