package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.news.normal.ImageJsBridge;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import storage.prefs.core.SpUtils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

/**
 * Registered with the router under the key news_catch; callers pass the news id as the string
 * extra "id".
 */
@Route(value = "news_catch")
public class CatchNewsActivity extends BaseActivity implements CatchNewsContract.CatchNewsView,
        BaseActivity.OnKeyboardChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.load_mask)
    MyLoadingLayout loadMask;
    @BindView(R.id.comment_mask)
    LoadingLayout commentMask;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.origin_writer)
    TextView originWriter;
    @BindView(R.id.publish_date)
    TextView publishDate;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.adv_title)
    TextView advTitle;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_login_tips)
    ImageView coinLoginTips;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Backing list of commentAdapter; showComments edits this same instance in place and then
     * calls notifyDataSetChanged, so it must not be replaced after initViews creates it.
     */
    private List<CatchSmallBean.Comments> comments;
    private CommonAdapter<CatchSmallBean.Comments> commentAdapter;

    /**
     * Taken from the "id" intent extra and passed to every presenter call; onCommentSuccess also
     * parses it with Integer.valueOf, so it has to be numeric there.
     */
    private String newsId;
    private String otherAdv;
    /**
     * Compared with "1" in initListeners, onResume, onPause and onDestroy to decide whether the
     * coin card and its timer are active.
     */
    private String integralSwitch; // 是否开启积分
    /**
     * Null until showDetail runs, which is why the share and more-menu paths check it before
     * reading the title and cover.
     */
    private CatchSmallBean news;
    private Intent intent;

    private RequestOptions avatarOptions;
    /**
     * While false, onSendClick ignores clicks; it is set back to true at the end of both
     * LoginChecker callbacks.
     */
    private boolean commentSubmitting = true; // 此处可能重复提交评论，需要做网络请求后的限制

    /**
     * 评论信息
     */
    private String commentContent;
    /**
     * commentContent and commentTime are saved when a comment is sent, so onCommentSuccess can
     * build the locally shown comment from them.
     */
    private String commentTime;

    private CatchNewsPresenter presenter;
    /**
     * Next comment page to request. Refresh and reload set it to 1, and each non-top showComments
     * call adds one; e.g. showDetail shows page 1 and leaves it at 2, so the next load-more asks
     * for "2".
     */
    private int pageIndex = 1; //默认为1
    /**
     * Set by the timer's onFinished; after that, onResume and onCoinSuccess lock the timer at zero
     * progress instead of running it again.
     */
    private boolean coinEarned = false; // 金币是否得到
    /**
     * Reloaded from the "isFirst" preference in onResume for logged-out users and cleared by the
     * timeout handler after the first run.
     */
    private boolean firstLaunch = true; // 是否是第一次启动
    private boolean coinTipShown = true;
    private boolean hasLoaded = false;

    /**
     * When the soft keyboard closes, the edit bar is switched back from input mode to its normal
     * mode.
     */
    @Override
    public void onKeyboardHidden() {
        editbar.setNormalMode(this);
    }

    @Override
    public void onKeyboardShown() {

    }

    /**
     * Only the comment area shows the error. Load-more is disabled so the footer cannot fire again
     * until showComments re-enables it.
     */
    @Override
    public void showCommentError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        commentMask.setStatus(LoadingLayout.Error);
        commentMask.setErrorText(message);
        commentMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Puts the whole-page mask into its error state; tapping retry there calls loadNews again
     * through the listener set in initListeners.
     */
    @Override
    public void showLoadError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Same as showLoadError but uses the mask's no-network state and text.
     */
    @Override
    public void showNetworkError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Shows the page-level empty state, for when the presenter finds no detail to display.
     */
    @Override
    public void showEmptyState(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(message);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Used when the detail has no comments or the presenter reports none. Load-more is turned off
     * because there is no page to continue from.
     */
    @Override
    public void showEmptyComments(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        commentMask.setEmptyText(message);
        commentMask.setEmptyImage(R.drawable.empty_comment);
        commentMask.setStatus(LoadingLayout.Empty);
        commentMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Main success path for loadNews. It stores the item and its commentRule, then fills the
     * header, body and first comment page in that order.
     */
    @Override
    public void showDetail(CatchSmallBean news) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        this.news = news;
        commentRule = news.getCommentRule();

        // With an empty source only the author is shown; otherwise the text is source, three tab
        // characters, then author.
        if (StringUtils.isEmpty(this.news.getNewsDetail().getSource())) {
            originWriter.setText(this.news.getNewsDetail().getAutor());
        } else {
            originWriter.setText(this.news.getNewsDetail().getSource() + "\t\t\t" + this.news.getNewsDetail().getAutor());
        }

        publishDate.setText(DateUtils.getFriendlyTime(this.news.getNewsDetail().careateTime));
        // The view count shows only if the "minPlay" parameter is non-zero and the click count
        // reaches it; e.g. minPlay 100 with 250 clicks shows the formatted count, while 50 clicks
        // hides it. Any exception here, such as a failed cast, also hides it.
        try {
            int minPlay = (int) AppContext.getInstance().getParam("minPlay");
            if (minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(this.news.getNewsDetail().getClickCount() + "")) {
                    scan.setVisibility(View.GONE);
                } else {
                    if (this.news.getNewsDetail().getClickCount() >= minPlay) {
                        scan.setText(StringUtils.formatCount(this.news.getNewsDetail().getClickCount() + ""));
                        scan.setVisibility(View.VISIBLE);
                    } else {
                        scan.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
        }

        title.setText(this.news.getNewsDetail().getTitle()!=null?this.news.getNewsDetail().getTitle():"");
        // loadContent turns the page mask to success and renders the body, or switches to the
        // load-error state if the content is empty.
        loadContent(this.news.getNewsDetail().getContent());
        // Comments embedded in the detail count as page 1, so they go through showComments in
        // replace mode, which also moves pageIndex to 2.
        if(this.news.getComments()!=null&&news.getComments().size()>0){
            showComments(this.news.getComments(), false, false);
        }else{
            showEmptyComments("暂无任何评论!");
        }
    }

    /**
     * There are three modes. addTop prepends without touching pageIndex and is used for a
     * just-posted comment. Otherwise pageIndex grows by one, and loadmore appends while the
     * default clears the list and replaces it. Load-more is re-enabled in every mode.
     */
    @Override
    public void showComments(List<CatchSmallBean.Comments> comments, boolean loadmore, boolean addTop) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        commentMask.setStatus(LoadingLayout.Success);
        commentMask.setReloadButtonText("点击重试~~");
        refresh.setEnableLoadMore(true);
        if (addTop) {
            this.comments.addAll(0, comments);
        } else {
            pageIndex++;
            if (loadmore) {
                this.comments.addAll(comments);
            } else {
                this.comments.clear();
                this.comments.addAll(comments);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The order matters here. Views must be bound before initViews, and integralSwitch must be
     * read before initListeners, because initListeners calls equals on it to set up the coin
     * timer.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_catch);
        // On API 23 and above, the status bar is drawn white with dark icons using the
        // light-status-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        presenter = new CatchNewsPresenter(this);

        newsId = getIntent().getStringExtra("id");
        otherAdv = (String) ((AppContext) getApplication()).getConfigMap().get("otherAdv");
        integralSwitch = (String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch");
        initViews();// 初始化视图
        initListeners();// 初始化监听器
        // prepare is called before the first loadNews with the same id; the detail result comes
        // back through showDetail or one of the error callbacks.
        presenter.prepare(newsId);
        presenter.loadNews(newsId);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 监听软键盘
        addKeyboardListener(this);
        // The page mask stays in Loading until showDetail, an error, empty or no-network callback,
        // or onPageFinished changes it.
        loadMask.setStatus(LoadingLayout.Loading); //内容加载中，显示loading状态
        // 初始化评论内容
        comments = new ArrayList<>();
        // 设置样式
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Load-more starts disabled so the footer cannot request a page before showComments has
        // loaded the first page and enabled it.
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(false);
        refresh.b0(true);
        refresh.setEnableRefresh(true);

        // 设置分享开启
        editbar.setShareHidden(false);
        // 设置输入框长度剩余
        editbar.setCountEnabled(true);
        editbar.setBackgroundRes(R.color.white);
        // Avatars are circle-cropped, and the default head image is used both while loading and on
        // failure.
        avatarOptions = new RequestOptions()
                .centerCrop().circleCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default);
        // Binds each row to its nickname, content, friendly publish time and avatar. Glide is
        // given the application context rather than the activity.
        commentAdapter = new CommonAdapter<CatchSmallBean.Comments>(this, R.layout.item_comment, comments) {

            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, CatchSmallBean.Comments item, int position) {
                viewHolder.setText(R.id.nickName, item.getNickName());
                viewHolder.setText(R.id.content, item.getContent());
                viewHolder.setText(R.id.publish_date, DateUtils.getFriendlyTime(item.getCareateTime()));
                ImageView headView = viewHolder.getView(R.id.head_icon);
                Glide.with(getApplicationContext()).load(item.getUserAvatar()).apply(avatarOptions).into(headView);
            }
        };
        listview.setAdapter(commentAdapter);

        advLayout.setVisibility(View.GONE);
    }

    /**
     * Copied from the news item in showDetail. A value of 1 makes onCommentSuccess show the new
     * comment at once; any other value shows the awaiting-review toast.
     */
    private int commentRule;

    /**
     * 初始化监听器
     */
    private void initListeners() {
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        coinTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigate("Antic", CatchNewsActivity.this);
            }
        });

        // A pull-to-refresh reloads the whole detail, comments included, so pageIndex is reset to
        // 1 first and showDetail then moves it to 2.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                presenter.loadNews(newsId); // 请求新闻内容
            }
        });
        // Requests page pageIndex with a page size of 10; a successful append comes back through
        // showComments with loadmore set, which advances pageIndex.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadComments(pageIndex + "", "10", newsId);
            }
        });

        // Retry on the page mask shows the loading text and reloads the whole detail from page 1.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击了空白区域重试
                loadMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                presenter.loadNews(newsId);
            }
        });
        // Retry on the comment mask reloads only the comments, starting again from page 1.
        commentMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击了空白区域重试
                commentMask.setReloadButtonText("加载中...");
                pageIndex = 1;
                presenter.loadComments(pageIndex + "", "10", newsId);
            }
        });

        // 监听输入框
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onShareClick() {// 分享
                showShareDialog();
            }

            // A click is ignored while commentSubmitting is false. The flag is restored in onError
            // and at the end of onResult, so it covers the login check only, not the presenter's
            // send.
            @Override
            public void onSendClick() {// 发送
                if (commentSubmitting) {
                    commentSubmitting = false;
                    LoginChecker.checkLogin(CatchNewsActivity.this,
                            new LoginChecker.LoginCallback() {
                                @Override
                                public void onError(String errorMessage) {
                                    commentSubmitting = true;
                                }
                                @Override
                                public void onResult(boolean isLoggedIn) {
                                    if (isLoggedIn) {
                                        // With empty text only a toast is shown. Otherwise the
                                        // presenter sends the comment with the user fields from
                                        // AppContext, and the time is recorded for the local copy.
                                        commentContent = editbar.getContent();
                                        if (StringUtils.isEmpty(commentContent)) {
                                            Toasty.normal(CatchNewsActivity.this, "评论不能为空！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            String nickName = (String) AppContext.getInstance().getParam("nickName");
                                            String userName = (String) AppContext.getInstance().getParam("userName");
                                            String headicon = (String) AppContext.getInstance().getParam("headicon");
                                            presenter.sendComment(newsId, commentContent, userName, nickName, headicon);
                                            // 评论暂存
                                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                                            // Formatted as "yyyy-MM-dd HH:mm:ss"; onCommentSuccess
                                            // passes this string to DateUtils.getFriendlyTime.
                                            commentTime = df.format(new Date());
                                            hideKeyboard();
                                        }
                                        // The input is cleared whether or not the comment was
                                        // empty or sent.
                                        editbar.clearText();
                                    } else {
                                        Toasty.normal(CatchNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                        // A user who is not logged in gets a toast and is sent to
                                        // the login screen with argument 0; nothing is sent.
                                        NavigationUtils.toLogin(CatchNewsActivity.this, 0);
                                    }
                                    commentSubmitting = true;
                                }
                            }
                    );
                }
            }
        });

        Rect scrollBounds = new Rect();
        scrollview.getHitRect(scrollBounds);
        // The coin card is shown and its timeout listener installed only when integralSwitch is
        // "1"; otherwise the card is hidden and the timer never gets a listener.
        if (integralSwitch.equals("1")) {
            coinLayout.setVisibility(View.VISIBLE);
            // A user counts as logged in when SpUtils has the "login" key; then timeout asks the
            // presenter for coins, and the result arrives at onCoinSuccess or onCoinFailed.
            // Logged-out users have the timer stopped and completed, and on the first run the
            // login tip is also hidden and firstLaunch cleared.
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
                @Override
                public void timeout() {
                    //只有登录状态下显示逻辑
                    if (SpUtils.contains("login")) {
                        String userName = (String) AppContext.getInstance().getParam("userName");
                        presenter.getCoin(userName);
                    } else {
                        //非登录状态分为是不是第一次启动的处理
                        if (firstLaunch) {
                            coinLoginTips.setVisibility(View.GONE);
                            firstLaunch = false;
                            coinTipShown = false;
                            coinTimeView.stop();
                            coinTimeView.complete();
                        } else {
                            coinTimeView.stop();
                            coinTipShown = false;
                            coinTimeView.complete();
                        }
                    }
                }

                // Marks the coin as earned, so later onResume and onCoinSuccess calls lock the
                // timer instead of restarting it.
                @Override
                public void onFinished() {
                    coinTimeView.stop();
                    coinEarned = true;
                }
            });
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载主体内容数据
     */
    private void loadContent(String content) {
        // Settings are reapplied on every call, so a refresh also picks up a changed font size.
        loadMask.setStatus(LoadingLayout.Success);
        initWebSettings();
        if (StringUtils.isNotEmpty(content)) {
            String html = formatHtml(content);
            // The HTML loads with a null base URL, as UTF-8 text/html.
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // The bridge name "imagelistener" matches the window.imagelistener object called by
            // the injected script. The bridge gets the image URLs taken from the formatted HTML.
            webview.addJavascriptInterface(new ImageJsBridge(this, StringUtils.getImageUrls(html)), "imagelistener");
            webview.setWebViewClient(new CatchWebViewClient());
        } else {
            showLoadError("出错啦，点击重新加载！");
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebSettings() {
        // Network images start blocked here; onPageFinished decides whether to unblock them.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8"); // 设置字符编码
        settings.setUseWideViewPort(false);
        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The "fontSize" preference defaults to 2, which maps to 100% zoom.
        setTextSize(PreferenceUtils.getInstance(this).getInt("fontSize", 2));
        settings.setBlockNetworkImage(true);
    }

    /**
     * 设置字体大小
     *
     * @param size
     */
    private void setTextSize(int size) {
        // Indexes 0 to 4 map to 50, 75, 100, 150 and 200 percent; any other value leaves the
        // current zoom unchanged.
        switch (size) {
            case 0:
                // 超小
                webview.getSettings().setTextZoom(50);
                break;
            case 1:
                // 小
                webview.getSettings().setTextZoom(75);
                break;
            case 2:
                // 中
                webview.getSettings().setTextZoom(100);
                break;
            case 3:
                // 大
                webview.getSettings().setTextZoom(150);
                break;
            case 4:
                // 超大
                webview.getSettings().setTextZoom(200);
                break;
        }
    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog() {
        // Until the detail has loaded there is nothing to share.
        if (news == null) {
            return;
        }
        // The storage permission is requested with request code 1. The share dialog is opened only
        // after it is granted, and a denial shows the denied dialog.
        PermissionUtils.requestPermissions(this, 1
                , new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}
                , new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        ShareDialog shareDialog = new ShareDialog(CatchNewsActivity.this,
                                newsId, news.getNewsDetail().getTitle(), news.getNewsDetail().getCover(), "", "", 3);
                        shareDialog.show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(CatchNewsActivity.this);
                    }
                }
        );
    }

    /**
     * 自定义webview client
     */
    class CatchWebViewClient extends WebViewClient {

        /**
         * Runs a script that sets an onclick on every img element to call
         * window.imagelistener.openImage with that image's src.
         */
        @JavascriptInterface
        public void addImageClickListener(WebView view) {
            view.loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\");" + //将所有的img的标签对象存入数组
                    "   for(var i=0;i<objs.length;i++){" +
                    "     objs[i].onclick=function(){" + //当点击了某个图片时,执行方法 window.imagelistener.openImage 参数是当前图片的路径
                    "          window.imagelistener.openImage(this.src);" +
                    "       }" +
                    "  }" +
                    "})()");
        }

        /**
         * Network images are blocked again at each page start, so they stay blocked until
         * onPageFinished applies the Wi-Fi rule.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webview.getSettings().setBlockNetworkImage(true);
        }

        /**
         * Returns true in every case, so the WebView never navigates itself. http and https links
         * open in an external ACTION_VIEW activity, a failure to start one is only printed, and
         * other schemes are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //定义页面内的链接点击后跳转到系统浏览器
            if (url.startsWith("http:") || url.startsWith("https:") ) {
                try {
                    Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return true;
        }

        /**
         * On Wi-Fi, images are always unblocked. Off Wi-Fi they stay blocked only when the
         * "noPicture" preference is true, which defaults to false.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");
            //条件判断是否支持图片加载
            if (NetworkUtils2.isWifiConnected(CatchNewsActivity.this)) {
                webview.getSettings().setBlockNetworkImage(false);
            } else {
                if (PreferenceUtils.getInstance(CatchNewsActivity.this).getBoolean("noPicture", false)) {
                    webview.getSettings().setBlockNetworkImage(true);
                } else {
                    webview.getSettings().setBlockNetworkImage(false);
                }
            }
            // Measuring with UNSPECIFIED on both axes lets the WebView work out its full content
            // size inside the ScrollView.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            webview.measure(w, h);
            //执行JS代码添加点击图片放大支持
            addImageClickListener(view);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the R.id.more item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.news_detail_mores, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Besides starting page analytics, this sets up the coin timer. An earned coin locks it at
     * zero. A logged-in user resumes from MyConfig.curProgress, or from the start when that is 0.
     * A logged-out user gets the tip and a running timer only while "isFirst" is still true, and
     * that flag is then cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 关于时间统计
        StatService.onResume(this);
        StatService.onPageStart(this, "抓取详情");
        MobclickAgent.onPageStart("抓取详情");
        MobclickAgent.onResume(this);
        EventTracker.getInstance().onPageStart(this, "newsDetail");
        if (integralSwitch.equals("1")) {
            coinTimeView.setRepeat(false);
            if (coinEarned) {
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else {
                if (SpUtils.contains("login")) {
                    int curProgress = MyConfig.curProgress;
                    if (curProgress != 0) {
                        coinTimeView.setProgress(curProgress);
                    }
                    coinTimeView.start();
                } else {
                    // firstLaunch is copied before "isFirst" is set to false, so the timeout
                    // handler can still tell this was the first run.
                    firstLaunch = PreferenceUtils.getInstance(this).getBoolean("isFirst", true);
                    if (PreferenceUtils.getInstance(this).getBoolean("isFirst", true)) {
                        coinLoginTips.setVisibility(View.VISIBLE);
                        PreferenceUtils.getInstance(this).putBoolean("isFirst", false);
                        coinTimeView.start();
                    } else {
                        coinLoginTips.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Stores the timer progress in the static MyConfig.curProgress for logged-in users, so the
     * next onResume continues from it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 页面监听
        StatService.onPause(this);
        StatService.onPageEnd(this, "抓取详情");
        MobclickAgent.onPageEnd("抓取详情");
        MobclickAgent.onPause(this);
        EventTracker.getInstance().onPageEnd(this, "newsDetail");
        if (SpUtils.contains("login") && integralSwitch.equals("1")) {
            MyConfig.curProgress = coinTimeView.getProgress();
        }
    }

    /**
     * The WebView's child views are removed and the WebView destroyed, and the coin timer is
     * stopped for logged-in users when coins are on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
        // 金币相关
        if (SpUtils.contains("login") && integralSwitch.equals("1")) {
            coinTimeView.stop();
        }
    }

    /**
     * Back first leaves the edit bar's input mode when its type is 1, then steps back through
     * WebView history, and only then finishes. In the finish case it still falls through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == 1) {
                editbar.setNormalMode(this);
                return true;
            } else {
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.more && news != null) {
            ShareDialog shareDialog = new ShareDialog(CatchNewsActivity.this,
                    newsId, news.getNewsDetail().getTitle(), news.getNewsDetail().getCover(), "", "", 3, false, false);
            shareDialog.setListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onShareResult(boolean isNext) {

                }

                @Override
                public void onTextSizeClick() {
                    // Maps the saved size 0 to 4 onto radio ids textsize_lv1 to lv5; any other
                    // value leaves lv3, the default, checked.
                    int fontSize = PreferenceUtils.getInstance(CatchNewsActivity.this).getInt("fontSize", 2);
                    int checkedId = R.id.textsize_lv3;
                    switch (fontSize) {
                        case 0:
                            checkedId = R.id.textsize_lv1;
                            break;
                        case 1:
                            checkedId = R.id.textsize_lv2;
                            break;
                        case 2:
                            checkedId = R.id.textsize_lv3;
                            break;
                        case 3:
                            checkedId = R.id.textsize_lv4;
                            break;
                        case 4:
                            checkedId = R.id.textsize_lv5;
                            break;
                    }

                    new CommonDialog.Builder(CatchNewsActivity.this)
                            .setLayout(R.layout.dialog_textsize_choice)
                            .setWidthRatio(0.8f)
                            .setCancelable(true)
                            .setRadioGroup(R.id.dialog_radioGroup, checkedId, new CommonDialog.SelectionListener() {
                                // The choice is saved under "fontSize", the key initWebSettings
                                // reads, and applied to the WebView at once.
                                @Override
                                public void onSelected(int selectedIndex) {
                                    //条件保存数据
                                    PreferenceUtils.getInstance(CatchNewsActivity.this).putInt("fontSize", selectedIndex);
                                    setTextSize(selectedIndex);
                                }
                            })
                            .setCancelView(R.id.dialog_cancel)
                            .show();
                }
            });
            shareDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears each image's inline style and gives it max-width and max-height attributes, sets
     * videos to full width with auto height, and removes every div with class titleDivs before
     * re-serializing the document.
     */
    private String formatHtml(String content) {
        org.jsoup.nodes.Element docu = org.jsoup.Jsoup.parse(content);
        for (org.jsoup.nodes.Element element : docu.select("img")) {
            element.attr("max-width", "100%").attr("max-height", "auto");
            element.attr("style", "");
        }
        for (org.jsoup.nodes.Element element : docu.select("video")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        docu.select("div.titleDivs").remove();
        docu.toString();

        return docu.toString();
    }

    /**
     * Builds a JSON request with siteId 212, the app version, name "gainCoin", the user name and
     * type 4. The body is encrypted with the endpoint's codeKey, posted as bytes, and parsed into
     * JsonCoin by a callback given the same key.
     */
    private void rewardCoin() {
        Map params = ApiConfig.getConfig("http://coin.example/api");
        String userName = (String) AppContext.getInstance().getParam("userName");
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("siteId", 212);
            jsObj.put("version", MyConfig.version);
            jsObj.put("name", "gainCoin");
            jsObj.put("username", userName);
            jsObj.put("type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String decryStr = ApiConfig.encrypt((String) params.get("codeKey"), jsObj.toString());
        OkHttpUtils.postByte().url((String) params.get("url")).content(decryStr).mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new JsonCallback<JsonCoin>(new ResponseParser(), (String) params.get("codeKey")) {
            @Override
            public void onResponse(JsonCoin response, int id) {
                // Only code 200 gives feedback, a toast naming the coins gained; other codes and
                // network errors show nothing.
                if (response.getCode() == 200) {
                    Toasty.normal(CatchNewsActivity.this, "评论成功，获得" + response.getData().getCoin() + "金币！", Toast.LENGTH_SHORT).show();
                } else {
                    String message = response.getMsg();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String message = e.toString();
            }
        });
    }


    /**
     * Shows the coin amount on the timer view. If the coin was already earned, the timer is also
     * locked at zero.
     */
    @Override
    public void onCoinSuccess(CoinBean coin) {
        coinTimeView.showText("" + coin.getCoin(), 3);
        // 数值重置
        if (coinEarned) {
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    /**
     * Any failure stops the timer and locks it, so it does not keep counting after a refused
     * reward.
     */
    @Override
    public void onCoinFailed(String message) {
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    /**
     * The edit bar is first returned to normal mode. The coin reward is attempted after either
     * comment-rule branch when integralSwitch is "1".
     */
    @Override
    public void onCommentSuccess(String message) {
        editbar.setNormalMode(this);
        // Builds the new comment locally from the saved content and time and the AppContext user
        // fields, and prepends it through the addTop path, so pageIndex and the loaded pages stay
        // as they were.
        if (commentRule == 1) {
            String nickName = (String) AppContext.getInstance().getParam("nickName");
            Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
            List<CatchSmallBean.Comments> comments = new ArrayList<>();
            String userName = (String) AppContext.getInstance().getParam("userName");
            String headicon = (String) AppContext.getInstance().getParam("headicon");
            comments.add(new CatchSmallBean.Comments(Integer.valueOf(newsId), DateUtils.getFriendlyTime(commentTime), nickName, 2, userName, commentContent, 0, headicon));
            showComments(comments, false, true);
        } else {
            Toasty.normal(this, "评论成功，等待审核！", Toast.LENGTH_SHORT).show();
        }
        // The switch is read again from the config map here into a local that shadows the field of
        // the same name.
        String integralSwitch = (String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch");
        if (integralSwitch.equals("1")) {
            rewardCoin();
        }
    }

    /**
     * Only stops the refresh animations and resets the retry text; the comment list and the input
     * are left as they are.
     */
    @Override
    public void onCommentFailed(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        commentMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Shows the message as a toast and disables load-more, which stays off until a later
     * showComments call enables it again.
     */
    @Override
    public void onCommentError(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        refresh.setEnableLoadMore(false);
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        commentMask.setReloadButtonText("点击重试~~");
    }
}
