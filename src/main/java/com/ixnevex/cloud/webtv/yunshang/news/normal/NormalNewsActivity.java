/*
 * Shows one news article by id. It asks a presenter for the article detail and, through the
 * NewsContract.View callbacks, fills a header, a WebView body, a related-articles list, a comment
 * list, ad banners and a like and collect bar. onCreate binds the views, builds the adapters in
 * initViews, wires the listeners in bindListeners, then requests the read count and the detail.
 * showNewsDetail in turn starts the web content, the related list, the ads and the comments, so
 * those pieces all depend on newsBean being set first. Submissions are gated by the canSubmit and
 * canComment flags, which the presenter callbacks reset. With the integral switch at "1", a coin
 * timer runs while the page is open, and a web video can go fullscreen in a container on the
 * window's decor view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;
import com.torvalia.ptgapi.component.DislikeDialog;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderB2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderJ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderL;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderK;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderN;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderO;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsTextDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderQ2;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderW;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderX;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderY;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderC0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderD0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderE0;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderU;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ItemBinderM;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.CircleImageTransform;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ScreenUtils;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Routed under "news_normal" and expects the article id as the string extra "id"; openAdvLink
 * routes to the same name to open another article. It also listens for keyboard changes, so hiding
 * the keyboard returns the bottom bar to its normal mode.
 */
@Route("news_normal")
public class NormalNewsActivity extends BaseActivity implements NewsContract.View, BaseActivity.OnKeyboardChangeListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_mask)
    MyLoadingLayout loadMask;
    @BindView(R.id.extend_rv)
    RecyclerView extendRv;
    @BindView(R.id.extend_layout)
    LinearLayout extendLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.origin_writer)
    TextView originWriter;
    @BindView(R.id.publish_date)
    TextView publishDate;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.comment_lv)
    RecyclerView commentLv;
    @BindView(R.id.comment_mask)
    LoadingLayout commentMask;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.bottombar)
    EditBar bottombar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.video_player)
    QYVideoPlayer2 videoPlayer;
    @BindView(R.id.bottom_adv)
    SimpleBannerView bottomAdv;
    @BindView(R.id.top_adv)
    SimpleBannerView topAdv;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.share_circle)
    TextView shareCircle;
    @BindView(R.id.share_txt)
    TextView shareTxt;
    @BindView(R.id.share_wechat)
    TextView shareWechat;
    @BindView(R.id.share_qq)
    TextView shareQq;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.coin_login_tips)
    ImageView coinLoginTips;
    @BindView(R.id.bottom_adv_layout)
    RelativeLayout bottomAdvLayout;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.bottom_adv_other)
    RelativeLayout otherbottomAdv;
    private Context appContext;
    private NewsPresenter presenter;
    /**
     * Article id from the intent. It is used for every presenter call, as the share id, and as the
     * Hawk key that marks a local like.
     */
    private String newsId;
    private MultiItemTypeAdapter<GlobalNewsBean> extendAdapter;
    private List<GlobalNewsBean> globalNewsList;
    private CommonAdapter<NormalNewsBean.ArticleComment> commentAdapter;
    private List<NormalNewsBean.ArticleComment> commentList;
    /**
     * Detail returned by the presenter. It stays null until showNewsDetail runs, which is why
     * onCommentClick, onSendClick and showShareDialog check it first.
     */
    private NormalNewsBean newsBean;
    private LoadingDialog loadingDialog;
    /**
     * Mirrors the collect state. It is set from the detail's iscollect flag, then by onCollected
     * and onCollectCancelled, and is passed to the options-menu ShareDialog.
     */
    private boolean collected;
    /**
     * False while a comment send is in flight, so repeated taps do nothing. It is set back to true
     * on a login error, on empty text, when not logged in, in onCommentSuccess and in
     * onCommentFailed.
     */
    private boolean canComment = true;
    /**
     * The same gate for collect and cancel-collect from the bottom bar. A click clears it;
     * onCollected, onCollectCancelled, onSubmitFailed, onRequestFinished and onRequestFailed
     * restore it, as does the login check when it fails or finds no login.
     */
    private boolean canSubmit = true;
    /**
     * Like count shown as "N人喜欢". It is seeded from goodViewCount and moved by one in
     * onPraiseSuccess and onPraiseCancelled.
     */
    private int praiseCount = 0;
    private RequestOptions requestOptions;
    /**
     * Becomes true when the coin timer reports onFinished. After that onMove no longer starts the
     * timer, and onResume and onCoinGained show it disabled at zero progress.
     */
    private boolean coinTaskFinished = false;
    /**
     * Config value read once in onCreate; "1" shows the bottom ad area in initViews.
     */
    private String otherAdvSwitch;
    /**
     * For guests, whether the coin timer may still start on touch. onResume reloads it from the
     * "isFirst" preference, and the first guest timeout clears it.
     */
    private boolean firstLaunch = true;
    /**
     * For guests, stays true until the timer times out once. Together with firstLaunch it decides
     * whether touches restart the timer.
     */
    private boolean coinRewardPending = true;
    /**
     * Config value; "1" turns on the coin timer card, the touch start, the timeout handling and
     * the saving and restoring of progress across pause and resume.
     */
    private String integralSwitch;
    private boolean commentsLoaded = false;
    private boolean fullscreenFlag = false;

    private long renderStartTime = 0;
    /**
     * Limits the "downloading" toast to once per activity instance, however often onDownloadActive
     * fires.
     */
    private boolean downloadTipShown = false;

    /**
     * Order matters here. The views must be bound before initViews touches them, and initViews
     * must create extendAdapter and loadingDialog before bindListeners attaches listeners to them.
     * Only then is the presenter asked for the read count and the detail, whose result arrives in
     * showNewsDetail.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_normal);
        ButterKnife.bind(this);
        // On API 23 and up the status bar is drawn white with dark icons;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs that API level.
        if(Build.VERSION.SDK_INT >= 23){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setSupportActionBar(toolbar);
        appContext = getApplicationContext();
        presenter = new NewsPresenter(this);
        newsId = getIntent().getStringExtra("id");
        // Both switches come from the application config map as strings and are compared with "1"
        // throughout the activity.
        otherAdvSwitch = (String) ((AppContext) getApplication()).getConfigMap().get("otherAdv");
        integralSwitch = (String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch");
        initViews();
        bindListeners();
        // The read count is reported before the detail load. The loading mask set in initViews
        // stays up until the web content finishes loading in onPageFinished.
        presenter.addReadCount(newsId);
        presenter.loadNewsDetail(newsId);
    }

    /**
     * Fallback banner from the ad SDK. It is loaded when the presenter's ad list has no bottom ads
     * or the ad request fails. The container is made visible first, and content appears in it only
     * once the ad renders, in onRenderSuccess.
     */
    private void loadBannerAd() {
        otherbottomAdv.setVisibility(View.VISIBLE);
        // The requested width is the screen width converted from pixels to dp; the height is
        // passed as 0.
        float expressViewWidth = StringUtils.px2dp(this, ScreenUtils.getScreenWidth(this));
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setPtgSlotId("YOUR_PTG_SLOT_ID")
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        PtgAdSdk.get().loadBannerExpressAd(this,adSlot ,new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                // A null ad is ignored, leaving the container visible but empty.
                if (ad == null) {
                    return;
                }
                setupNativeAd(ad);
                // 调用render进行模板渲染
                View adView = ad.getExpressAdView();
                // Listeners are attached before render so that onRenderSuccess can place the view.
                // render is only called when the express view is not already attached to a parent.
                if (adView != null) {
                    if (adView.getParent() == null) {
                        ad.render();
                    }
                }
            }

            // Load errors are not handled; the container stays as it was.
            @Override
            public void onError(int code, String message) {

            }
        });
    }
    /**
     * Attaches the interaction, dislike and download listeners to a loaded express ad. A
     * successful render swaps the container's children for the rendered view; a failed render
     * changes nothing on screen.
     */
    private void setupNativeAd(final PtgNativeExpressAd ad) {
        // 绑定监听
        ad.setExpressInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdShow(View view,int type) {;
            }

            @Override
            public void onAdClicked(View view,int type) {
            }

            // Replaces whatever the container holds with the rendered ad view, so a second render
            // never stacks two ads.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                String msg = "render suc:" + (System.currentTimeMillis() - renderStartTime);
                otherbottomAdv.removeAllViews();
                otherbottomAdv.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                msg += "render fail:" + (System.currentTimeMillis() - renderStartTime);
            }
        });

        // Uses the callback form of dislike, so choosing any reason clears the fallback banner
        // container.
        configureDislike(ad,false);

        // The download listener is only attached when the interaction type is 0. For any other
        // type the method returns here with only the interaction and dislike listeners set.
        if (ad.getInteractionType() != 0) {
            return;
        }
        // 设置下载监听
        ad.setDownloadListener(new PtgAppDownloadListener() {
            @Override
            public void onIdle() {
                PtgToast.showToast(NormalNewsActivity.this, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadTipShown) {
                    downloadTipShown = true;
                    PtgToast.showToast(NormalNewsActivity.this, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(NormalNewsActivity.this, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(NormalNewsActivity.this, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                PtgToast.showToast(NormalNewsActivity.this, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                PtgToast.showToast(NormalNewsActivity.this, "点击安装");
            }
        });
    }

    /**
     * Two ways to let the user reject the ad. With isDialog true, a DislikeDialog is built from
     * the ad's filter words; otherwise the SDK's own callback is used. Either way a selection
     * removes all views from the fallback container.
     */
    private void configureDislike(PtgNativeExpressAd ad,boolean isDialog) {
        if (isDialog) {
            // 使用dialog形式
            final List<PtgFilterWord> words = ad.getFilterWords();
            // Without filter words there is nothing to offer, so no dialog is set.
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(NormalNewsActivity.this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(PtgFilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    PtgToast.showToast(appContext, "点击 " + filterWord.getName());
                    otherbottomAdv.removeAllViews();

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        } else {
            // The callback form takes this activity as its context; onCancel leaves the ad in
            // place.
            ad.setDislikeCallback(this, new PtgAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    otherbottomAdv.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Requests the comment coin reward after a successful comment, when the integral switch is on.
     * The body is a JSON object encrypted with the configured codeKey and posted as bytes.
     * JsonCallback decodes the response with the same key into a JsonCoin.
     */
    private void requestGainCoin(){
        // 请求网络
        Map<String, String> configMap = ApiConfig.getConfig("http://portal.example/api");

        JSONObject params = new JSONObject();
        String userName = (String) AppContext.getInstance().getParam("userName");
        try{
            // The request carries a fixed site id, the app version, the action name, the user name
            // from AppContext and type 4. A JSONException is only printed, so the fields put
            // before a failing put stay in the body.
            params.put("siteId", 212);
            params.put("version", MyConfig.version);
            params.put("name", "gainCoin");
            params.put("username", userName);
            params.put("type", 4);
        } catch(JSONException e){
            e.printStackTrace();
        }

        OkHttpUtils
                .postByte()
                .url(configMap.get("url"))
                .content(ApiConfig.encrypt(configMap.get("codeKey"), params.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<JsonCoin>(new ResponseParser(), configMap.get("codeKey")){

                    @Override
                    public void onResponse(JsonCoin response, int id){
                        // Code 200 shows a toast with the granted coin count; any other code goes
                        // to LoginChecker.handleErrorCode. Transport errors are dropped in
                        // onError.
                        if(response.getCode() == 200){
                            es.dmoral.toasty.Toasty
                                    .normal(NormalNewsActivity.this, "成功评论，获得" + response.getData().getCoin() + "金币！")
                                    .show();
                        } else{
                            LoginChecker.handleErrorCode(response.getCode());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id){
                        e.toString();
                    }
                });
    }

    /**
     * Prepares everything that does not depend on the article: the mask in Loading state, the
     * empty backing lists, the loading dialog, the avatar options, both adapters and the bottom
     * bar. showComments and bindActiveArticles later refill these same list instances in place, so
     * the adapters are never replaced.
     */
    private void initViews(){
        extendRv.setFocusable(false);

        // Portrait is locked on every API level except 26; enterFullScreen and exitFullScreen skip
        // their orientation changes on the same level.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        addKeyboardListener(this);
        loadMask.setStatus(LoadingLayout.Loading);
        globalNewsList = new ArrayList<>();
        commentList = new ArrayList<>();

        // Shown while a collect request runs. A touch outside dismisses it, and every dismissal
        // cancels this activity's tagged requests through the listener set in bindListeners.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请稍等...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(true);

        // Comment avatars are cropped to a circle and show the default head image while loading
        // and on error.
        requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new CircleImageTransform())
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default);

        // 文章推广列表
        extendRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration0 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration0.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));

        extendRv.addItemDecoration(itemDecoration0);
        // The related-articles list is backed by globalNewsList. Each GlobalNewsBean is drawn by
        // whichever registered delegate accepts it, so a new row style needs a delegate added
        // here.
        extendAdapter = new MultiItemTypeAdapter<>(this, globalNewsList);
        extendAdapter.addItemViewDelegate(new ItemBinderB2(this));
        extendAdapter.addItemViewDelegate(new ItemBinderC2(this));
        extendAdapter.addItemViewDelegate(new ItemBinderD2(this));
        extendAdapter.addItemViewDelegate(new ItemBinderE2(this));
        extendAdapter.addItemViewDelegate(new ItemBinderJ2(this));
        extendAdapter.addItemViewDelegate(new ItemBinderL(this));
        extendAdapter.addItemViewDelegate(new ItemBinderK(this));
        extendAdapter.addItemViewDelegate(new ItemBinderN(this));
        extendAdapter.addItemViewDelegate(new ItemBinderO());
        extendAdapter.addItemViewDelegate(new ItemBinderQ2(this));
        extendAdapter.addItemViewDelegate(new ItemBinderW(this));
        extendAdapter.addItemViewDelegate(new ItemBinderX(this));
        extendAdapter.addItemViewDelegate(new ItemBinderY(this));
        extendAdapter.addItemViewDelegate(new ItemBinderC0(this));
        extendAdapter.addItemViewDelegate(new ItemBinderD0(this));
        extendAdapter.addItemViewDelegate(new ItemBinderE0(this));
        extendAdapter.addItemViewDelegate(new ItemBinderU(this));
        extendAdapter.addItemViewDelegate(new ItemBinderM(this));

        extendRv.setAdapter(extendAdapter);

        videoPlayer.setVisibility(View.GONE);

        // 初始化评论区
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentLv.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider2));
        commentLv.addItemDecoration(itemDecoration);
        // Comment rows bind the nickname, the text, a relative time from addtime and a circular
        // avatar loaded with the application context.
        commentAdapter = new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.item_comment, commentList){

            @Override
            protected void convert(ViewHolder holder, NormalNewsBean.ArticleComment bean, int position){
                holder.setText(R.id.nickName, bean.getCommentuser());
                holder.setText(R.id.content, bean.getContent());
                holder.setText(R.id.publish_date, DateUtils.getFriendlyTime(bean.getAddtime()));
                ImageView headIcon = (ImageView) holder.getView(R.id.head_icon);
                com.bumptech.glide.Glide.with(NormalNewsActivity.this.getApplicationContext()).load(bean.getLogo()).apply(requestOptions).into(headIcon);
                boolean flag = StringUtils.isNotEmpty(bean.getReplyuser());
                // Both branches set reply_layout visibility because rows are recycled. Without the
                // else branch, a row that once showed a reply would keep showing it for a comment
                // that has none. The reply line is styled text: the reply user plus "：" in one
                // appearance, then the reply content in another.
                if(flag){
                    // 包含评论的回复
                    holder.setVisible(R.id.reply_layout, true);
                    SpanUtils spanUtils = new SpanUtils(NormalNewsActivity.this);
                    spanUtils
                            .append(bean.getReplyuser() + "：")
                            .setSpans(new TextAppearanceSpan(NormalNewsActivity.this, R.style.comment_reply_user))
                            .append(bean.getReplycontent())
                            .setSpans(new TextAppearanceSpan(NormalNewsActivity.this, R.style.comment_reply_content));
                    TextView content = (TextView) holder.getView(R.id.reply_content);
                    content.setText(spanUtils.create());
                    holder.setText(R.id.reply_time, DateUtils.getFriendlyTime(bean.getReplytime()));
                } else{
                    // 不包含评论的回复
                    holder.setVisible(R.id.reply_layout, false);
                }
            }
        };
        commentLv.setAdapter(commentAdapter);

        // 初始化底部栏
        bottombar.setBackgroundRes(R.color.white);

        // With the switch at "1" the bottom ad area is shown; onAdvLoaded and the fallback banner
        // then decide what fills it.
        if(otherAdvSwitch.equals("1")){
            bottomAdvLayout.setVisibility(View.VISIBLE);
        } else{
            bottomAdvLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every user action to the presenter or to navigation. With the integral switch at "1"
     * it also sets up the coin timer. A touch starts it; on timeout it either asks the presenter
     * for coins (logged in) or completes locally (guest); onFinished ends the task for this page.
     */
    private void bindListeners(){
        coinTimeView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                NavigationUtils.navigate("Antic", NormalNewsActivity.this);
            }
        });

        // Retry on the page mask changes the button text and asks for the detail again. The mask
        // returns to Success only from onPageFinished.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener(){
            @Override
            public void onReload(View view){
                loadMask.setReloadButtonText("加载中...");
                presenter.loadNewsDetail(newsId);
            }
        });
        commentMask.setOnReloadListener(new LoadingLayout.OnReloadListener(){
            @Override
            public void onReload(View view){
                presenter.loadComments(newsId);
            }
        });
        bottombar.setEditBarOnClickListener(new EditBarListener(){
            @Override
            public void onCollectClick(final boolean isCollect){
                // canSubmit makes repeat taps do nothing until the request resolves. The loading
                // dialog is shown before the login check, so the user sees progress through both
                // steps.
                if(canSubmit){
                    canSubmit = false;
                    loadingDialog.show();
                    LoginChecker.checkLogin(NormalNewsActivity.this, new LoginChecker.LoginCallback(){
                        @Override
                        public void onError(String message){
                            canSubmit = true;
                        }

                        @Override
                        public void onResult(boolean isLogin){
                            if(isLogin){
                                if(isCollect){
                                    presenter.collect(newsId);
                                } else{
                                    presenter.cancelCollect(newsId);
                                }
                            } else{
                                // Not logged in: undo the collected state the bar already shows,
                                // open login and reopen the gate.
                                loadingDialog.dismiss();
                                bottombar.setCollected(false);
                                NavigationUtils.toLogin(NormalNewsActivity.this, 0);
                                canSubmit = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void onCommentClick(){
                // Until the detail has loaded there is no article to comment on.
                if(newsBean == null){
                    return;
                }
                // Opens the full comment page with the article id, its catalog id and its title.
                Router
                        .build("comment")
                        .with("id", newsBean.getID())
                        .with("sectionId", newsBean.getCatalogID())
                        .with("title", newsBean.getTitle())
                        .go(NormalNewsActivity.this);
            }

            @Override
            public void onShareClick(){
                showShareDialog();
            }

            @Override
            public void onSendClick(){
                // Sending needs the detail for the title, catalog and id. Empty text is rejected
                // locally. Otherwise the comment goes out with the "nickName" param as author, and
                // the input is cleared and the keyboard hidden straight away, before the server
                // replies.
                if(canComment && newsBean != null){
                    canComment = false;
                    LoginChecker.checkLogin(NormalNewsActivity.this, new LoginChecker.LoginCallback(){
                        @Override
                        public void onError(String message){
                            canComment = true;
                        }

                        @Override
                        public void onResult(boolean isLogin){
                            if(isLogin){
                                String comment = bottombar.getContent();
                                if(StringUtils.isEmpty(comment)){
                                    es.dmoral.toasty.Toasty.normal(NormalNewsActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT)
                                            .show();
                                    canComment = true;
                                } else{
                                    String authorName = (String) AppContext.getInstance().getParam("nickName");
                                    presenter.comment(newsBean.getTitle(), newsBean.getCatalogID(), "1", newsBean.getID(), authorName, comment);

                                    bottombar.clearText();
                                    hideKeyboard();
                                }
                            } else{
                                es.dmoral.toasty.Toasty.normal(NormalNewsActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();

                                NavigationUtils.toLogin(NormalNewsActivity.this, 0);
                                canComment = true;
                            }
                        }
                    });
                }
            }
        });
        // A related item opens through NewsNavigator, using the item at the clicked position in
        // globalNewsList; long clicks are not consumed.
        extendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position){
                return false;
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position){
                GlobalNewsBean item = globalNewsList.get(position);
                NewsNavigator.getInstance().open(item, NormalNewsActivity.this);

            }
        });
        shareCircle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Each share button first asks for the external storage write permission with
                // request code 1. It then shares to its platform with the article id, type 1, the
                // summary, the title and the logo.
                PermissionUtils.requestPermissions(NormalNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback(){


                    @Override
                    public void onPermissionDenied(){
                        PermissionUtils.showDeniedDialog(NormalNewsActivity.this);

                    }

                    @Override
                    public void onPermissionGranted(){
                        ShareUtils.getInstance().share("Circle",
                                newsId, 1,
                                newsBean.getSummary(), newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);

                    }
                });
            }
        });
        shareQq.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                PermissionUtils.requestPermissions(NormalNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback(){


                    @Override
                    public void onPermissionDenied(){
                        PermissionUtils.showDeniedDialog(NormalNewsActivity.this);

                    }

                    @Override
                    public void onPermissionGranted(){
                        ShareUtils.getInstance().share("QQ",
                                newsId, 1, newsBean.getSummary()
                                , newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);

                    }
                });
            }
        });
        shareWechat.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                PermissionUtils.requestPermissions(NormalNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback(){


                    @Override
                    public void onPermissionDenied(){
                        PermissionUtils.showDeniedDialog(NormalNewsActivity.this);

                    }

                    @Override
                    public void onPermissionGranted(){
                        ShareUtils.getInstance().share("WeiXin",
                                newsId, 1, newsBean.getSummary(), newsBean.getTitle(), newsBean.getLogo(), NormalNewsActivity.this);

                    }
                });
            }
        });
        // The like toggle follows the local Hawk marker keyed by newsId, not server state: present
        // means cancel, absent means like. The marker and the count only change in onPraiseSuccess
        // and onPraiseCancelled.
        praiseLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(Hawk.contains(newsId)){
                    presenter.cancelPraise(newsId);
                } else{
                    presenter.praise(newsId);
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Router
                        .build("comment")
                        .with("id", newsBean.getID())
                        .with("sectionId", newsBean.getCatalogID())
                        .with("title", newsBean.getTitle())
                        .go(NormalNewsActivity.this);
            }
        });
        // Dismissing the loading dialog, whether by code or by the user, cancels all OkHttp
        // requests tagged with this activity.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog){
                OkHttpUtils.getInstance().cancelTag(NormalNewsActivity.this);
            }
        });

        Rect viewRect = new Rect();
        scrollView.getHitRect(viewRect);
        //同时区分临时用户和正式用户的启动
        loadMask.setTouchEventListener(new MyLoadingLayout.TouchEventListener(){
            @Override
            public void onMove(){
                // 开启软件计金币
                if(integralSwitch.equals("1")){
                    // A touch starts the timer only while the task is unfinished and the user is
                    // logged in, or, for guests, while firstLaunch or coinRewardPending is still
                    // true. After a guest's first timeout both are false, so touches no longer
                    // start it.
                    if(!coinTaskFinished){
                        if(Hawk.contains("login") || firstLaunch || coinRewardPending){
                            coinTimeView.start();
                        }
                    }
                }
            }
        });

        if(integralSwitch.equals("1")){
            coinLayout.setVisibility(View.VISIBLE);
            coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener(){
                @Override
                public void timeout(){
                    // 正式用户
                    if(Hawk.contains("login")){
                        // Logged in: the reward is requested from the presenter, and the answer
                        // comes back as onCoinGained or onCoinLimit.
                        String loginName = (String) AppContext.getInstance().getParam("userName");
                        presenter.gainCoin(loginName);
                    } else{
                        // Guest: the timer is stopped and completed locally, with no request. On
                        // the first launch the login tip is also hidden. Either branch clears
                        // coinRewardPending, so later touches do not restart the timer.
                        if(firstLaunch){
                            coinLoginTips.setVisibility(View.GONE);
                            firstLaunch = false;
                            coinRewardPending = false;
                            coinTimeView.stop();
                            coinTimeView.complete();
                        } else{
                            coinTimeView.stop();
                            coinRewardPending = false;
                            coinTimeView.complete();
                        }
                    }
                }

                // Marks the whole coin task done for this page; see coinTaskFinished.
                @Override
                public void onFinished(){
                    coinTimeView.stop();
                    coinTaskFinished = true;
                }
            });
        } else{
            coinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Page holder for the article ad banners. a() inflates the ad layout once per holder and
     * caches its cover and title views; b() binds one AdvertiseBean to them. The banner factories
     * in onAdvLoaded create a new holder on each call, so each holder owns one view.
     */
    class AdvBannerHolder implements com.qinanyu.bannerview.c.a_2<AdvertiseBean>{

        private View rootView;
        private ResizableImageView coverView;
        private TextView titleView;

        @Override
        public View a(Context context){
            if(rootView == null){
                rootView = LayoutInflater.from(context).inflate(R.layout.layout_normal_news_adv, null);
                coverView = rootView.findViewById(R.id.cover);
                titleView = rootView.findViewById(R.id.title);
            }
            return rootView;
        }

        /**
         * Loads the cover through Glide with the application context and sets the title. Any
         * exception while binding is printed, and the page is left as it was.
         */
        @Override
        public void b(Context context, int position, AdvertiseBean data){
            try{
                com.bumptech.glide.Glide.with(context.getApplicationContext()).load(data.getImageUrl()).into(coverView);
                titleView.setText(data.getTitle());
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes a top-banner ad. An ad with a link opens the "adv" web page with its title, id and
     * url. An ad without a link is routed by linkType, and for type "2" also by contentType.
     * Unlisted types do nothing, but the "adv" tracking event is sent in every case.
     */
    private void openAdvLink(AdvertiseBean data){
        if(StringUtils.isEmpty(data.getLink())){
            String type = data.getLinkType();
            // For example, linkType "2" with contentType "5" opens "news_video" with the link id.
            // linkType "3" opens "scoop_detail" with the link id parsed to an int, as do the room
            // ("8") and signup ("4") targets.
            switch(type){
                case "1":
                    // Both content types of linkType "1" open the same "teletext_video" route with
                    // the link id.
                    if(data.getContentType().equals("0")){
                        // 图文
                        Router
                                .build("teletext_video")
                                .with("id", data.getLinkId())
                                .go(this);
                    } else{
                        // 视频
                        Router
                                .build("teletext_video")
                                .with("id", data.getLinkId())
                                .go(this);
                    }
                    break;
                case "2":
                    switch(data.getContentType()){
                        case "1":
                            //文章详情
                            Router
                                    .build("news_normal")
                                    .with("id", data.getLinkId())
                                    .go(this);
                            break;
                        case "2":
                            // 图集
                            Router.build("news_picture")
                                    .with("id", data.getLinkId())
                                    .with("section", data.getCatalogID())
                                    .go(this);
                            break;
                        case "5":
                            //播放视频
                            Router
                                    .build("news_video")
                                    .with("id", data.getLinkId())
                                    .go(this);
                            break;
                        case "8":
                            // 直播间
                            Router.build("room_act")
                                    .with("roomId", Integer.parseInt(data.getLinkId()))
                                    .go(this);
                            break;
                        case "101":
                            // 抢鲜快报
                            Router
                                    .build("news_catch")
                                    .with("id", data.getLinkId())
                                    .go(this);
                            break;
                    }
                    break;
                case "3":
                    // 爆料
                    Router
                            .build("scoop_detail")
                            .with("id", Integer.parseInt(data.getLinkId()))
                            .go(this);
                    break;
                case "4":
                    // 报名
                    Router
                            .build("activity_newdetail")
                            .with("actId", Integer.parseInt(data.getLinkId()))
                            .go(this);
                    // Signup targets also send an activityDetail event, in addition to the adv
                    // event below.
                    EventTracker.getInstance().trackEvent("flowScene", "home", "activityDetail");
                    break;
            }
        } else{
            Router
                    .build("adv")
                    .with("title", data.getTitle())
                    .with("id", data.getId() + "")
                    .with("url", data.getLink())
                    .go(this);
        }
        EventTracker.getInstance().trackEvent("flowScene", "home", "adv");
    }

    /**
     * Called by the presenter with the loaded article. It stores newsBean and fills the header,
     * view count, summary, collect and like state. It then starts, in order, the web content, the
     * related articles, the ads for the article's catalog and the comments. Calling it again, as
     * the login event does, rebuilds all of these from the new response.
     */
    @Override
    public void showNewsDetail(NormalNewsBean response){
        newsBean = response;
        if(StringUtils.isNotEmpty(response.getTitle())){
            title.setVisibility(View.VISIBLE);
            title.setText(newsBean.getTitle());
        } else{
            title.setVisibility(View.GONE);
        }
        // Shows the writer alone when there is no source name; otherwise the source name and the
        // writer, separated by three tabs.
        if(StringUtils.isEmpty(newsBean.getReferName())){
            originWriter.setText(newsBean.getWriter());
        } else{
            originWriter.setText(newsBean.getReferName() + "\t\t\t" + newsBean.getWriter());
        }

        publishDate.setText(DateUtils.formatDate(newsBean.getPublishDate()));

        // The view count shows only when the global "minPlay" threshold is non-zero, the count is
        // non-empty and its parsed value reaches the threshold. For example, with minPlay 100, a
        // count parsing to 250 is shown formatted and one parsing to 80 is hidden. Any exception,
        // including one from the cast of the param, hides it too.
        try{
            int minPlay = (int) AppContext.getInstance().getParam("minPlay");
            if(minPlay == 0){
                scan.setVisibility(View.GONE);
            } else if(StringUtils.isEmpty(newsBean.getHitCount())){
                scan.setVisibility(View.GONE);
            } else{
                if(StringUtils.parseHitCount(newsBean.getHitCount()) >= minPlay){
                    scan.setText(StringUtils.formatCount(newsBean.getHitCount()));
                    scan.setVisibility(View.VISIBLE);
                } else{
                    scan.setVisibility(View.GONE);
                }
            }
        } catch(Exception e){
            scan.setVisibility(View.GONE);
        }

        if(StringUtils.isNotEmpty(newsBean.getSummary())){
            summary.setVisibility(View.VISIBLE);
            summary.setText(newsBean.getSummary());
        } else{
            summary.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts as collected; null, empty or any other value leaves the
        // article uncollected.
        collected = StringUtils.isNotEmpty(newsBean.getIscollect()) && "1".equals(newsBean.getIscollect());
        bottombar.setCollected(collected);

        // An empty like count starts from 0; otherwise the string is parsed as the starting count.
        if(StringUtils.isEmpty(newsBean.getGoodViewCount())){
            praiseCount = 0;
        } else{
            praiseCount = Integer.parseInt(newsBean.getGoodViewCount());
        }
        // The liked state comes from the local Hawk marker for this id, not from the server.
        if(Hawk.contains(newsId)){
            showPraised();
        } else{
            showUnpraised();
        }
        // setupWebView reads newsBean's content, so it must come after the assignment at the top
        // of this method.
        setupWebView();
        bindActiveArticles(newsBean.getActiveArticle());
        presenter.loadAdv(newsBean.getCatalogID());
        presenter.loadComments(newsId);
    }

    /**
     * Unliked look: the "on" background, white text and the off icon. The bounds are set by hand
     * because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private void showUnpraised(){
        praiseLayout.setBackgroundResource(R.drawable.praise_bg_on);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.white));
        final Drawable nodrawable = getResources().getDrawable(R.drawable.praise_off);
        nodrawable.setBounds(0, 0, nodrawable.getMinimumWidth(), nodrawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(nodrawable, null, null, null);
        praiseNum.setText(praiseCount + "人喜欢");
    }

    /**
     * Liked look: the "off" background, the bottom-bar text color and the on icon. The count text
     * is the same in both states.
     */
    private void showPraised(){
        praiseLayout.setBackgroundResource(R.drawable.praise_bg_off);
        praiseNum.setTextColor(ContextCompat.getColor(this, R.color.bottombar_text));
        final Drawable drawable = getResources().getDrawable(R.drawable.praise_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        praiseNum.setCompoundDrawables(drawable, null, null, null);
        praiseNum.setText(praiseCount + "人喜欢");
    }

    /**
     * Wraps the article HTML in a page whose stylesheet limits images, video and audio to the
     * view's width and adjusts the media control bars. It then strips fixed pixel widths from the
     * body and forces an inline style on every image.
     */
    private String buildHtml(String content){
        String webData = "<html><head><style type='text/css'>img {max-width: 100%; }"
                + "video::-webkit-media-controls-enclosure {overflow:hidden;}"
                + "video::-webkit-media-controls-panel {width: calc(100% + 32px);}"
                + "audio::-webkit-media-controls {overflow: hidden !important}"
                + "audio::-webkit-media-controls-enclosure {" + "width: calc(100% + 32px);" + "margin-left: auto;" +
                "}"
                + "video{" + "max-width: 100%;" + "}" + "audio{" + "clear:both;" + "display:block;" + "margin:auto;"
                + "max-width: 100%;" + "}" + "</style></head><body>" + content + "</body></html>";
        // The template itself contains "max-width", so this test always passes. Each replacement
        // turns a fixed pixel cap into 100%, with or without the space: "max-width: 640px" and
        // "max-width:640px" both become 100%.
        if(webData.indexOf("max-width") != -1){
            webData = webData.replaceAll("max-width: \\d+px", "max-width: 100%");
            webData = webData.replaceAll("max-width:\\d+px", "max-width:100%");
        }

        // Only a style attribute that holds exactly one pixel width with a trailing semicolon is
        // removed, such as style="width: 300px;". A style with other declarations keeps its width.
        if(webData.indexOf("style=\"width:") != -1){
            webData = webData.replaceAll("style=\"width: \\d+px;\"", "");
            webData = webData.replaceAll("style=\"width:\\d+px;\"", "");
        }
        // jsoup parses and re-serialises the whole document here, so the returned string is its
        // output rather than the concatenated text.
        webData = addImageStyle(webData);
        return webData;
    }

    /**
     * Configures the WebView for the article body and loads the built HTML. It also installs the
     * JavaScript bridge, the link-handling client and the chrome client that supports fullscreen
     * video. Network images start blocked, and onPageFinished decides whether to unblock them.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView(){
        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);

        //默认不加载图片，待加载完成后再判断是否开启图片模式
        webSettings.setBlockNetworkImage(true);

        // With the wide viewport off and the single-column layout, text flows to the view's width.
        // Zoom is disabled, so the text-size setting is the only scaling.
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // 5.0及以上允许混合内容
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // From API 21 mixed content is allowed, so http resources inside an https page still
            // load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The text size comes from the "fontSize" preference, default 2 (100%); the options-menu
        // dialog writes the same key.
        applyTextSize(PreferenceUtils.getInstance(this).getInt("fontSize", 2));

        String html = buildHtml(newsBean.getContent());

        // Loaded with no base URL, so relative URLs in the content have no base to resolve
        // against.
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The bridge is registered as "imagelistener" with the image URLs extracted from the final
        // HTML. The script injected in onPageFinished calls its openImage with the clicked image's
        // src.
        webview.addJavascriptInterface(new ImageJsBridge(this, StringUtils.getImageUrls(html)), "imagelistener");

        webview.setWebViewClient(webClient);

        // The chrome client hands the page's fullscreen video view to enterFullScreen and back to
        // exitFullScreen. It also supplies an empty full-size frame as the video loading view.
        webview.setWebChromeClient(new WebChromeClient(){


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback){
                enterFullScreen(view, callback);
            }

            @Override
            public void onHideCustomView(){
                exitFullScreen();
            }

            @Override
            public View getVideoLoadingProgressView(){
                FrameLayout frameLayout = new FrameLayout(NormalNewsActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return frameLayout;
            }
        });
    }

    /**
     * Maps the stored size index to a WebView text zoom: 0 gives 50, 1 gives 75, 2 gives 100, 3
     * gives 150 and 4 gives 200 percent. Any other index leaves the current zoom unchanged.
     */
    private void applyTextSize(int size){
        switch(size){
            case 0:
                webview.getSettings().setTextZoom(50);
                break;
            case 1:
                webview.getSettings().setTextZoom(75);
                break;
            case 2:
                webview.getSettings().setTextZoom(100);
                break;
            case 3:
                webview.getSettings().setTextZoom(150);
                break;
            case 4:
                webview.getSettings().setTextZoom(200);
                break;
        }
    }

    private void setupVideo(String videoUrl, String videoCover){
        videoPlayer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lp;
        layoutParams.height = (com.luck.picture.lib.k.h_2.c(this) - 40) / 16 * 9;
        videoPlayer.setLayoutParams(layoutParams);
        ImageView thumbView = new ImageView(this);
        com.bumptech.glide.Glide.with(this)
                .load(videoCover)
                .apply(new RequestOptions().error(R.drawable.cover_video_default))
                .into(thumbView);
        videoPlayer.setThumbImageView(thumbView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setUp(newsBean.getPlayerpath() == null ? "" : newsBean.getPlayerpath(), true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                videoPlayer.startWindowFullscreen(NormalNewsActivity.this, true, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(!com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(NormalNewsActivity.this)){
                    finish();
                }
            }
        });
    }

    /**
     * Sets the style attribute of every img element, replacing any inline style the image already
     * had, so images are capped at the view width whatever the content specified.
     */
    private String addImageStyle(String html){
        org.jsoup.nodes.Element doc = org.jsoup.Jsoup.parse(html);
        for(org.jsoup.nodes.Element element : doc.select("img")){
            element.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        return doc.toString();
    }

    /**
     * Non-empty results replace the whole comment list. An empty result does not clear the
     * previous rows and switches the comment mask to the empty state instead.
     */
    @Override
    public void showComments(List<NormalNewsBean.ArticleComment> response){
        // The comment section is made visible and its mask set to Success before the rows change.
        commentMask.setStatus(LoadingLayout.Success);
        commentLayout.setVisibility(View.VISIBLE);
        if(response.size() > 0){
            commentList.clear();
            commentList.addAll(response);
            commentAdapter.notifyDataSetChanged();
        } else{
            // 空评论
            showCommentState(1, "暂无任何评论！");
        }
    }

    /**
     * Restarts analytics page tracking and resumes the video player. With the integral switch on,
     * it then resumes the coin timer with repeat turned off.
     */
    @Override
    protected void onResume(){
        super.onResume();

        StatService.onResume(this);
        StatService.onPageStart(this, "普通新闻详情");
        MobclickAgent.onPageStart("普通新闻详情");
        MobclickAgent.onResume(this);

        if(videoPlayer != null){
            videoPlayer.onVideoResume();
        }

        EventTracker.getInstance().onPageStart(this, "newsDetail");

        // Everything below runs only with the integral switch at "1"; otherwise bindListeners has
        // already hidden the timer card.
        if(integralSwitch.equals("1")){

            coinTimeView.setRepeat(false);
            // A finished task shows the timer disabled at zero instead of running it.
            if(coinTaskFinished){
                coinTimeView.setEnjoin(true);
                coinTimeView.setProgress(0);
            } else{
                if(Hawk.contains("login")){
                    // Logged-in users continue from the progress onPause saved in the static
                    // MyConfig.curProgress, so progress carries over between article pages. A
                    // value of 0 means nothing was saved, and the timer keeps its own progress.
                    if(MyConfig.curProgress != 0){
                        coinTimeView.setProgress(MyConfig.curProgress);
                    }
                    coinTimeView.start();
                } else{
                    // Guests: firstLaunch mirrors the "isFirst" preference, which is then written
                    // false the first time. So only the very first resume of any article shows the
                    // login tip. The timer starts in both cases.
                    firstLaunch = PreferenceUtils.getInstance(this).getBoolean("isFirst", true);

                    if(PreferenceUtils.getInstance(this).getBoolean("isFirst", true)){
                        //是第一次启动
                        coinLoginTips.setVisibility(View.VISIBLE);
                        PreferenceUtils.getInstance(this).putBoolean("isFirst", false);
                        coinTimeView.start();

                    } else{
                        //非第一次启动
                        coinLoginTips.setVisibility(View.GONE);
                        coinTimeView.start();
                    }
                }
            }

        }
    }

    /**
     * Ends analytics page tracking, pauses the video and reloads the WebView content. For
     * logged-in users with the switch on, it also saves the timer progress for the next resume or
     * article page.
     */
    @Override
    protected void onPause(){
        super.onPause();

        // The WebView is reloaded when the page leaves the foreground and again in onStop.
        // onPageFinished runs after each reload and injects the image click script again.
        if(webview != null){
            webview.reload();
        }
        StatService.onPause(this);
        StatService.onPageEnd(this, "普通新闻详情");
        MobclickAgent.onPageEnd("普通新闻详情");
        MobclickAgent.onPause(this);

        if(videoPlayer != null){
            videoPlayer.onVideoPause();
        }

        EventTracker.getInstance().onPageEnd(this, "newsDetail");

        // Saving happens only for logged-in users, matching onResume, which restores progress only
        // for them.
        if(Hawk.contains("login") && integralSwitch.equals("1")){
            MyConfig.curProgress = coinTimeView.getProgress();
        }
    }

    @Override
    protected void onStop(){
        // Reloads the WebView once more when the activity is no longer visible; onDestroy later
        // destroys it.
        super.onStop();
        webview.reload();
    }

    /**
     * Releases the WebView, removing its children before destroy, and the video player, and stops
     * the coin timer for logged-in users.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(webview != null){
            webview.removeAllViews();
            webview.destroy();
        }
        if(videoPlayer != null){
            videoPlayer.release();
        }
        if(Hawk.contains("login")){
            coinTimeView.stop();
        }
        if(Hawk.contains("login") && integralSwitch.equals("1")){
            coinTimeView.stop();
        }
    }

    /**
     * Activity results are also passed to UMShareAPI for the share flows started from this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Permission results go to PermissionUtils before the superclass; the share buttons started
     * their requests through it with code 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_detail_mores, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Back is consumed in priority order: leave web video fullscreen, return the bottom bar from
     * type 1 to normal mode, leave the player's window fullscreen, then step back in WebView
     * history. When none of these applies, the activity finishes and the key also reaches the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // 全屏判断以及处理
            if(customView != null){
                exitFullScreen();
                return true;
            }
            // Bottom bar type 1 is left by switching to normal mode, the same call used when the
            // keyboard hides.
            if(bottombar.getType() == 1){
                bottombar.setNormalMode(this);
                return true;
            } else if(com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)){
                return true;
            }
            if(webview != null && webview.canGoBack()){
                webview.goBack();
                return true;
            } else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home finishes the page. The "more" item opens a ShareDialog that also offers text size and
     * collect, but only once the detail is loaded. Every item then goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        } else if(item.getItemId() == R.id.more && newsBean != null){
            // The current collected flag is passed so the dialog reflects the article's collect
            // state.
            ShareDialog dialog = new ShareDialog(this, newsId, newsBean.getTitle(), newsBean.getLogo(),
                    newsBean.getSummary(), "", 1, true, collected);

            dialog.setListener(new ShareDialog.ShareDialogListener(){
                @Override
                public void onTextSizeClick(){
                    // 字体大小
                    int fontState = PreferenceUtils.getInstance(NormalNewsActivity.this)
                            .getInt("fontSize", 2);
                    int checkedId;
                    // Maps the stored font size to the matching radio button. Values outside 0–4
                    // fall to the default case and select lv3, the same as size 2.
                    switch(fontState){
                        default:
                        case 2:
                            checkedId = R.id.textsize_lv3;
                            break;
                        case 0:
                            checkedId = R.id.textsize_lv1;
                            break;
                        case 1:
                            checkedId = R.id.textsize_lv2;
                            break;
                        case 3:
                            checkedId = R.id.textsize_lv4;
                            break;
                        case 4:
                            checkedId = R.id.textsize_lv5;
                            break;
                    }
                    // The selected index is stored under "fontSize" and passed straight to
                    // applyTextSize, so, for example, index 0 gives 50% zoom at once.
                    new CommonDialog.Builder(NormalNewsActivity.this)
                            .setLayout(R.layout.dialog_textsize_choice)
                            .setWidthRatio(0.8f)
                            .setCancelable(true)
                            .setRadioGroup(R.id.dialog_radioGroup, checkedId,
                                    new CommonDialog.SelectionListener(){
                                        @Override
                                        public void onSelected(int index){
                                            PreferenceUtils.getInstance(NormalNewsActivity.this)
                                                    .putInt("fontSize", index);
                                            applyTextSize(index);
                                        }
                                    })
                            .setCancelView(R.id.dialog_cancel)
                            .show();
                }

                // Here isCollect is read as the current state: true cancels and false collects,
                // the reverse of the bottom bar's listener. This path neither shows the loading
                // dialog nor clears canSubmit.
                @Override
                public void onCollectClick(boolean isCollect){
                    if(isCollect){
                        presenter.cancelCollect(newsId);
                    } else{
                        presenter.collect(newsId);
                    }
                }
            });
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty-result state of the page mask, with a retry button.
     */
    @Override
    public void showLoadError(String message){
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Network-error state of the page mask; retry reloads the detail through the listener set in
     * bindListeners.
     */
    @Override
    public void showNewsError(String message){
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * State 0 shows the error image and text, and 1 the empty-comment image and text; any other
     * value hides the comment section.
     */
    @Override
    public void showCommentState(int state, String message){
        commentLayout.setVisibility(View.VISIBLE);
        if(state == 0){
            // 错误
            commentMask.setErrorImage(R.drawable.error_content);
            commentMask.setErrorText(message);
            commentMask.setStatus(LoadingLayout.Error);
        } else if(state == 1){
            // 空数据
            commentMask.setEmptyImage(R.drawable.empty_comment);
            commentMask.setEmptyText(message);
            commentMask.setStatus(LoadingLayout.Empty);
        } else{
            commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorToast(String message){
        es.dmoral.toasty.Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message){
        es.dmoral.toasty.Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Collect succeeded: close the dialog, show the server message, mark the article collected and
     * reopen the canSubmit gate.
     */
    @Override
    public void onCollected(String message){
        loadingDialog.dismiss();
        es.dmoral.toasty.Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        collected = true;
        bottombar.setCollected(true);
        canSubmit = true;
    }

    /**
     * Shows the coin amount as text on the timer view. If the task has already finished, the timer
     * is shown disabled at zero.
     */
    @Override
    public void onCoinGained(CoinBean bean){
        coinTimeView.showText(bean.getCoin() + "", 3);
        if(coinTaskFinished){
            coinTimeView.setEnjoin(true);
            coinTimeView.setProgress(0);
        }
    }

    /**
     * The server reports the coin limit: stop the timer and disable it for this page.
     */
    @Override
    public void onCoinLimit(String message){
        coinTimeView.stop();
        coinTimeView.setEnjoin(true);
    }

    /**
     * The "commentRule" param picks the message. 0 means comments go live, so the list is reloaded
     * at once; any other value means they await review, and the list is left alone. The bottom bar
     * returns to normal mode and the comment gate reopens. If the integral switch, read fresh from
     * the config, is "1", a coin request follows.
     */
    @Override
    public void onCommentSuccess(String message){
        if(((int) AppContext.getInstance().getParam("commentRule"))
                == 0){
            // 无需审核
            es.dmoral.toasty.Toasty.normal(this, "评论成功！").show();
            presenter.loadComments(newsId);
        } else{
            es.dmoral.toasty.Toasty.normal(this, "评论成功，等待审核！").show();
        }
        bottombar.setNormalMode(this);
        canComment = true;

        if(((String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch"))
                .equals("1")){
            requestGainCoin();
        }
    }

    /**
     * Only the presence of the Hawk marker is ever checked, by the praise toggle and by
     * showNewsDetail.
     */
    @Override
    public void onPraiseSuccess(){
        praiseCount++;
        Hawk.put(newsId, 0);
        showPraised();
    }

    /**
     * Cancel undoes both: the count drops by one and the marker is removed.
     */
    @Override
    public void onPraiseCancelled(){
        praiseCount--;
        Hawk.delete(newsId);
        showUnpraised();
    }

    /**
     * Splits the presenter's ad groups by position: "-1" goes to the top banner and every other
     * position to the bottom. For example, a group at "-1" with two ads and one at "3" with one ad
     * give a top banner of two and a bottom banner of one. Each banner is set up only when it has
     * ads; with no bottom ads, the SDK fallback banner is loaded instead.
     */
    @Override
    public void onAdvLoaded(List<AdvHomeBean> advBeans){
        // 按位置处理数据，-1是文章顶部，其他是文章底部
        List<AdvertiseBean> top = new ArrayList<>();
        List<AdvertiseBean> bottom = new ArrayList<>();

        for(int i = 0; i < advBeans.size(); i++){
            if("-1".equals(advBeans.get(i).getPosition())){
                top.addAll(advBeans.get(i).getAdvertise());
            } else{
                bottom.addAll(advBeans.get(i).getAdvertise());
            }
        }

        // The flag given to each banner depends only on whether it holds exactly one ad.
        if(top.size() == 1){
            topAdv.n(false);
        } else{
            topAdv.n(true);
        }

        if(bottom.size() == 1){
            bottomAdv.n(false);
        } else{
            bottomAdv.n(true);
        }

        if(top.size() > 0){
            topAdv.setVisibility(View.VISIBLE);
            topAdv.t(new com.qinanyu.bannerview.c.b_2<AdvBannerHolder>(){
                @Override
                public AdvBannerHolder a(){
                    return new AdvBannerHolder();
                }
            }, top).v(4000).u(false).f(false).s(new ViewPager.PageTransformer(){
                // Crossfades pages in place. Every page on screen is shifted by -position*width,
                // which cancels the ViewPager's scroll offset, and fades with 1-|position|. For
                // example, width 400 at position -0.25 gives translationX 100 and alpha 0.75.
                // Pages more than one width away are fully transparent.
                @Override
                public void transformPage(View page, float position){
                    int width = page.getWidth();
                    if(position < -1.0){
                        // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(0);
                    } else if(position <= 1.0){
                        // [-1,1]
                        if(position < 0){
                            page.setTranslationX(-position * width);
                        } else{
                            page.setTranslationX(width);
                            page.setTranslationX(-position * width);
                        }
                        page.setAlpha(Math.max(0, 1 - Math.abs(position)));
                    } else{
                        // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(0);
                    }
                }
            }).g(true);
            // Top banner clicks go through openAdvLink with the ad at the clicked position in the
            // captured top list.
            topAdv.p(new com.qinanyu.bannerview.d.a_2(){
                @Override
                public void A3(int position){
                    openAdvLink(top.get(position));
                }
            });
        } else{
            topAdv.setVisibility(View.GONE);
        }

        // Bottom ads hide the fallback container, since the presenter's ads take its place.
        if(bottom.size() > 0){
            bottomAdv.setVisibility(View.VISIBLE);
            otherbottomAdv.setVisibility(View.GONE);
            bottomAdv.t(new com.qinanyu.bannerview.c.b_2<AdvBannerHolder>(){
                @Override
                public AdvBannerHolder a(){
                    return new AdvBannerHolder();
                }
            }, bottom).v(4000).u(false).f(false).s(new ViewPager.PageTransformer(){
                @Override
                public void transformPage(View page, float position){
                    int width = page.getWidth();
                    if(position < -1.0){
                        // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(0);
                    } else if(position <= 1.0){
                        // [-1,1]
                        if(position < 0){
                            page.setTranslationX(-position * width);
                        } else{
                            page.setTranslationX(width);
                            page.setTranslationX(-position * width);
                        }
                        page.setAlpha(Math.max(0, 1 - Math.abs(position)));
                    } else{
                        // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(0);
                    }
                }
            }).g(true);
            // Bottom banner clicks always open the "adv" web page with the ad's title, link and
            // id, whatever its link type.
            bottomAdv.p(new com.qinanyu.bannerview.d.a_2(){
                @Override
                public void A3(int position){
                    Router
                            .build("adv")
                            .with("title", bottom.get(position).getTitle())
                            .with("url", bottom.get(position).getLink())
                            .with("id", bottom.get(position).getId() + "")
                            .go(NormalNewsActivity.this);
                }
            });
        } else{
            // No bottom ads: hide the banner and load the fallback ad into its container.
            bottomAdv.setVisibility(View.GONE);
            loadBannerAd();
        }
    }

    @Override
    public void onKeyboardShown(){
    }

    /**
     * Hiding the keyboard returns the bottom bar to normal mode; showing it needs no action.
     */
    @Override
    public void onKeyboardHidden(){
        bottombar.setNormalMode(this);
    }

    /**
     * Submit failed: close the dialog, show the reason and reopen the gate.
     */
    @Override
    public void onSubmitFailed(String message){
        loadingDialog.dismiss();
        es.dmoral.toasty.Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        canSubmit = true;
    }

    /**
     * Collect cancelled: clear the collected state and post LoginStateEvent(false) on the event
     * bus before reopening the gate.
     */
    @Override
    public void onCollectCancelled(){
        loadingDialog.dismiss();
        collected = false;
        bottombar.setCollected(false);
        EventBusHelper.getInstance().post(new EventMessages.LoginStateEvent(false));
        canSubmit = true;
    }

    /**
     * Generic end of a collect request: close the dialog and reopen the gate.
     */
    @Override
    public void onRequestFinished(){
        loadingDialog.dismiss();
        canSubmit = true;
    }

    /**
     * If the presenter's ad request fails, both banners are hidden and the SDK fallback banner is
     * loaded.
     */
    @Override
    public void onAdvFailed(){
        topAdv.setVisibility(View.GONE);
        bottomAdv.setVisibility(View.GONE);
        loadBannerAd();
    }

    @Override
    public void onRequestFailed(String message){
        loadingDialog.dismiss();
        es.dmoral.toasty.Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        canSubmit = true;
    }

    @Override
    public void onCommentFailed(String message){
        es.dmoral.toasty.Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        canComment = true;
    }

    /**
     * Main-thread event bus handler. Any non-null login event, whether it reports login or logout,
     * reloads the detail, which rebuilds the page through showNewsDetail.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessages.LoginEvent2 event){
        //主线程执行

        if(event != null){
            if(event.isLogin()){
                // 登录成功后刷新页面
                presenter.loadNewsDetail(newsId);
            } else{
                presenter.loadNewsDetail(newsId);
            }
        }
    }

    /**
     * Converts the article's related items into GlobalNewsBean rows for the related list. Each row
     * gets a display style and a type flag from its type, plus up to three image URLs for picture
     * items. A null or empty list hides the whole related section instead.
     */
    private void bindActiveArticles(List<NormalNewsBean.ActiveAiticle> response){
        List<GlobalNewsBean> tempArticles = new ArrayList<>();
        if(response != null && response.size() > 0){
            // 为类型1和5的文章设置全局样式
            int commonStyle = (int) ((AppContext) getApplication()).getParam("globalCommon");
            int videoStyle = (int) ((AppContext) getApplication()).getParam("globalVideo");

            // First pass: types "1" and "5" take the app-wide common and video styles from
            // AppContext, so the switch below can read getCommonStyle for plain articles.
            for(int i = 0; i < response.size(); i++){
                if("1".equalsIgnoreCase(response.get(i).getType()) ||
                        "5".equalsIgnoreCase(response.get(i).getType())){
                    response.get(i).setCommonStyle(commonStyle);
                    response.get(i).setVideoStyle(videoStyle);
                }
            }

            for(int i = 0; i < response.size(); i++){
                NormalNewsBean.ActiveAiticle temp = response.get(i);

                // isMultiple starts as "has a logo" and is only overridden by the picture cases
                // below.
                boolean isMultiple = StringUtils.isNotEmpty(temp.getLogo());
                int newsStyle;
                String firstImage = "";
                String secondImage = "";
                String thirdImage = "";
                String flag = "8";
                // Type to flag: "1" gives "1", "2" gives "2", "3" gives "9", "4" keeps the initial
                // "8", "5" gives "3", "8" gives "5", "101" gives "10", and unknown types get an
                // empty flag. The style is 0 for all of them except "5", which gets 1, and "1",
                // which is chosen below.
                switch(temp.getType()){
                    case "1":
                        // 普通文章
                        int pics = temp.getPluralPicsFlag();
                        // pluralPicsFlag 1 means the picture layout (style 4) with its images; 2
                        // gives style 3; anything else uses the common style set in the first
                        // pass.
                        if(pics == 1){
                            // 单图和多图
                            isMultiple = true;
                            // One image fills the first slot, two fill two, and three or more fill
                            // all three; an empty list sets isMultiple to false. For example, four
                            // images fill slots one to three and drop the fourth.
                            if(temp.getImagess().size() == 1){
                                firstImage = temp.getImagess().get(0).getImageUrlString();
                            } else if(temp.getImagess().size() == 2){
                                firstImage = temp.getImagess().get(0).getImageUrlString();
                                secondImage = temp.getImagess().get(1).getImageUrlString();
                            } else if(temp.getImagess().size() < 3){
                                // image 为 [] 的情况
                                isMultiple = false;
                            } else{
                                firstImage = temp.getImagess().get(0).getImageUrlString();
                                secondImage = temp.getImagess().get(1).getImageUrlString();
                                thirdImage = temp.getImagess().get(2).getImageUrlString();
                            }
                            newsStyle = 4;
                        } else if(pics == 2){
                            newsStyle = 3;
                        } else{
                            newsStyle = temp.getCommonStyle();
                        }
                        flag = "1";
                        break;
                    case "2":
                        // 图集
                        isMultiple = true;
                        if(temp.getImagess().size() == 1){
                            firstImage = temp.getImagess().get(0).getImageUrlString();
                        } else if(temp.getImagess().size() == 2){
                            firstImage = temp.getImagess().get(0).getImageUrlString();
                            secondImage = temp.getImagess().get(1).getImageUrlString();
                        } else if(temp.getImagess().size() < 3){
                            // image 为 [] 的情况
                            isMultiple = false;
                        } else{
                            firstImage = temp.getImagess().get(0).getImageUrlString();
                            secondImage = temp.getImagess().get(1).getImageUrlString();
                            thirdImage = temp.getImagess().get(2).getImageUrlString();
                        }
                        flag = "2";
                        newsStyle = 0;
                        break;
                    case "3":
                        flag = "9";
                        newsStyle = 0;
                        break;
                    case "4":
                        newsStyle = 0;
                        break;
                    case "5":
                        flag = "3";
                        newsStyle = 1;
                        break;
                    // Live rooms are opened by room id, so the id is swapped for it before the row
                    // is built.
                    case "8":
                        // 直播间
                        temp.setID(temp.getRoomId());
                        flag = "5";
                        newsStyle = 0;
                        break;
                    case "101":
                        // 抢鲜快报
                        flag = "10";
                        newsStyle = 0;
                        break;
                    default:
                        flag = "";
                        newsStyle = 0;

                }
                // The hit count is stored already parsed. Because of the swap above, type "8" rows
                // carry the room id as their id.
                tempArticles.add(new GlobalNewsBean(
                        temp.getTitle(),
                        temp.getID(),
                        temp.getRedirectURL(),
                        temp.getLogo(),
                        newsStyle,
                        temp.getPublishDate(),
                        flag,
                        StringUtils.parseHitCount(temp.getHitCount()),
                        "",
                        temp.getCatalogID(),
                        isMultiple,
                        firstImage, secondImage, thirdImage,
                        temp.getLivetype(),
                        temp.getCommentCount()
                ));
            }

            if(!((String) AppContext.getInstance().getParam("listAdv")).equals("1")
                    || tempArticles.size() < 2
                    || !PermissionUtils.hasPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // Refilled in place because extendAdapter holds this same list instance.
                globalNewsList.clear();
                globalNewsList.addAll(tempArticles);
                extendAdapter.notifyDataSetChanged();
            } else{
                // The list ads this switch asks for have no loader here; the articles still show.
                globalNewsList.clear();
                globalNewsList.addAll(tempArticles);
                extendAdapter.notifyDataSetChanged();
            }
        } else{
            // No related items: the whole related section is hidden, and nothing in this method
            // shows it again.
            extendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom-bar share. Once the write-storage permission is granted, it opens the plain
     * ShareDialog, without the collect arguments the options menu passes.
     */
    private void showShareDialog(){
        // Until the detail has loaded there is nothing to share.
        if(newsBean == null){
            return;
        }
        PermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback(){

            @Override
            public void onPermissionDenied(){
                PermissionUtils.showDeniedDialog(NormalNewsActivity.this);

            }

            @Override
            public void onPermissionGranted(){
                ShareDialog dialog = new ShareDialog(NormalNewsActivity.this, newsId,
                        newsBean.getTitle(), newsBean.getLogo(),
                        newsBean.getSummary(), "", 1);
                dialog.show();

            }
        });
    }

    /**
     * Despite the parameter name, true clears FLAG_FULLSCREEN and false sets it; the mask limits
     * the change to that one flag.
     */
    private void setFullScreenFlag(boolean show){
        int flag = show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Shared match-parent params, used both for the video view inside the container and for the
     * container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup
            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // 全屏容器
    private FullscreenContainer fullscreenContainer;

    // 全屏时视频加载view
    private View customView;

    /**
     * customView is non-null exactly while web video is fullscreen, and onKeyDown and both
     * fullscreen methods test it. The callback is kept to tell the WebView when that view is
     * dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    private static final float ZERO_VALUE = 0.0f;
    /**
     * Puts the video's view in a black, touch-consuming container on top of the window's decor
     * view and records it. It then turns the screen to landscape, except on API 26, and sets the
     * fullscreen window flag.
     */
    private void enterFullScreen(View targetView, WebChromeClient.CustomViewCallback callback){
        // 如果已经全屏，就退出
        if(customView != null){
            // A second request while one is showing is refused by telling that request's callback
            // its view is hidden.
            callback.onCustomViewHidden();
            return;
        }

        // 添加视频内容到全屏容器，并显示到前端（WebView容器上层）
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // The container is added to the decor view so it covers the whole window, including the
        // toolbar and bottom bar.
        fullscreenContainer = new FullscreenContainer(NormalNewsActivity.this);
        fullscreenContainer.addView(targetView, FULL_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, FULL_SCREEN_PARAMS);

        // 记录主要信息
        customView = targetView;
        setFullScreenFlag(false);
        customViewCallback = callback;

        // 设置横屏，Android 8.0 除外
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverse of enterFullScreen; it does nothing when no video is fullscreen. The back key in
     * onKeyDown and onHideCustomView both end here.
     */
    private void exitFullScreen(){
        if(customView == null){
            return;
        }

        setFullScreenFlag(true);
        // 移除全屏容器中的视频内容
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The WebView is told its custom view is gone only after the container is removed and both
        // fields are cleared.
        customViewCallback.onCustomViewHidden();

        // 显示WebView
        webview.setVisibility(View.VISIBLE);

        // 退出全屏，切换竖屏，Android 8.0 除外
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 退出全屏
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // FLAG_FULLSCREEN is cleared again through the window attributes, and
        // FLAG_LAYOUT_NO_LIMITS is cleared too, returning the window to its normal layout.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // 全屏容器界面
    static class FullscreenContainer extends FrameLayout{

        public FullscreenContainer(Context context){
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Returns true for every touch, so touches the video view does not handle stop here and
         * never reach the activity views beneath.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt){
            return true;
        }
    }

    /**
     * Created as a field initializer, so it already exists before onCreate, when setupWebView
     * installs it.
     */
    private WebViewClient webClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // http and https links open in an external viewer through ACTION_VIEW; a missing
            // handler only prints the exception. Every URL, of any scheme, returns true, so the
            // WebView itself never navigates away from the article.
            if(url.startsWith("http:") || url.startsWith("https:")){
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch(Exception e){
                    e.printStackTrace();
                }
                return true;
            }
            return true;
        }

        // Runs after the article HTML, or any reload of it, has loaded. It clears the page mask,
        // decides whether images load, measures the WebView and injects the image click script.
        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);

            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");

            // 自行控制是否需要隐藏图片
            if(NetworkUtils2.isWifiConnected(NormalNewsActivity.this)){
                // On Wi-Fi images always load; off Wi-Fi they stay blocked only when the
                // "noPicture" preference is on.
                webview.getSettings().setBlockNetworkImage(false);
            } else if(PreferenceUtils.getInstance(NormalNewsActivity.this)
                    .getBoolean("noPicture", false)){
                webview.getSettings().setBlockNetworkImage(true);
            } else{
                webview.getSettings().setBlockNetworkImage(false);
            }
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            // Measured with UNSPECIFIED specs in both directions, so the WebView computes its full
            // content size.
            webview.measure(w, h);
            // 为图片注册点击事件，交给 imagelistener 打开
            String js = "javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\"); " +
                    "  for(var i=0;i<objs.length;i++){" +
                    "     objs[i].onclick=function(){" +
                    "          window.imagelistener.openImage(this.src);" +
                    "       }" +
                    "  }" +
                    "})()";
            // The script sets an onclick on every img that calls imagelistener.openImage with the
            // image's src. It must run after the load, because the img elements only exist once
            // the page is in place.
            view.loadUrl(js);
        }

    };
}
