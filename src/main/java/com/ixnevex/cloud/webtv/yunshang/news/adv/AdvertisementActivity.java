/*
 * Shows an advertisement page in an embedded web view, with a title bar, a share button and back,
 * forward and reload controls. onCreate reads the title, url, id and hasShare extras from the
 * starting intent. initWebView then builds agentWeb, which loads the url, and initListeners wires
 * the back and share buttons. adUrl, adTitle and webView are shared fields, so the extras must be
 * read before initWebView runs. The lifecycle callbacks pass pause, resume and destroy on through
 * agentWeb and report page start and end to two analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.news.adv;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.just.library.AgentWeb;
import com.just.library.b1;
import com.just.library.h_2;
import com.just.library.u0;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * Registered with the router under the path adv. It is also the view side of the advertisement
 * contract, and its presenter is created in onCreate.
 */
@Route("adv")
public class AdvertisementActivity extends BaseActivity implements AdvertisementContract.AdvertisementView {

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.share_btn) ImageView shareBtn;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.web_layout) LinearLayout webLayout;
    @BindView(R.id.load_mask) LoadingLayout loadMask;
    /**
     * Taken from agentWeb at the end of initWebView and null before that, which is why every
     * navigation path checks it for null.
     */
    private WebView webView;
    private WebViewClient webViewClient;
    private String adTitle;
    private String adUrl;
    private String adId;
    private AdvertisementPresenter presenter;
    private AgentWeb agentWeb;
    /**
     * Only a value of 0 triggers the forced reload in onPageFinished.
     */
    private int reloadCount = 0;

    /**
     * Sets the header, builds the web client that controls how pages and links are handled, then
     * builds agentWeb inside webLayout with that client and loads adUrl.
     */
    private void initWebView() {
        loadMask.setStatus(LoadingLayout.Success);
        // The portrait lock is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            // The complaint page hides the share button, overriding the visibility onCreate set
            // just before. A null adUrl makes equals throw, and the catch then shows an error
            // toast and calls finish.
            if (adUrl.equals(ChannelConfig.COMPLAIN_URL)) {
                shareBtn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Toasty.normal(this, "广告链接出错！").show();
            finish();
        }
        // A missing or empty title leaves the header blank instead of showing null.
        title.setText(StringUtils.isEmpty(adTitle) ? "" : adTitle);
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                loadMask.setStatus(LoadingLayout.Success);
                // 首次加载完成后重新加载一次
                if (reloadCount == 0) {
                    // Trace: the count goes from 0 to 1 before the reload, so the reloaded page's
                    // onPageFinished sees 1 and loads nothing more. Later loads from the reload
                    // button also skip this step.
                    reloadCount++;
                    AdvertisementActivity.this.webView.reload();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the request, so such a page is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load http and https links itself.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    return false;
                }
                try {
                    // Other schemes, such as a tel: link, are handed to whatever app handles
                    // ACTION_VIEW for that uri. If no app does, the exception is only printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                } catch (Exception e) {
                    // 防止没有安装的情况
                    e.printStackTrace();
                }
                // Returning true stops the web view from trying to load a scheme it cannot handle.
                return true;
            }
        };
        // The settings subclass below goes in through j, the web client above through l, and the
        // last call in the chain receives adUrl.
        agentWeb = AgentWeb.C(this).S(webLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .c()
            .a()
            .j(new WebSettingsClient()) // 自定义配置
            .l(webViewClient)
            .f(new h_2.c_2() {
                // Empty callback, so the string it receives is ignored.
                @Override
                public void a(WebView webView, String s) {
                }
            })
            .d()
            .b()
            .a(adUrl);
        // Kept so the back key and the toolbar buttons can steer this view's history directly.
        webView = agentWeb.t().get();
    }

    private void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisementActivity.this.finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1. The answer comes back through onRequestPermissionsResult, which
                // hands it to PermissionUtils so that one of the two callbacks below runs.
                PermissionUtils.requestPermissions(AdvertisementActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Shares the ad url. The title falls back to "广告" when empty, and the two
                        // remaining text arguments are passed as empty strings.
                        ShareUtils.getInstance().share(AdvertisementActivity.this,
                            adUrl,
                            StringUtils.isEmpty(adTitle) ? "广告" : adTitle,
                            "", "",
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA shareMedia) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA shareMedia) {
                                    // Only a result or an error gives feedback; start and cancel
                                    // are silent.
                                    Toasty.normal(AdvertisementActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                                    Toasty.normal(AdvertisementActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA shareMedia) {
                                }
                            });
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(AdvertisementActivity.this);
                    }
                });

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_detail);
        // From API 23, the status bar is drawn white with dark icons.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must happen before the lines below touch shareBtn, title, loadMask or webLayout.
        ButterKnife.bind(this);
        presenter = new AdvertisementPresenter(this);
        adTitle = getIntent().getStringExtra("title");
        adUrl = getIntent().getStringExtra("url");
        adId = getIntent().getStringExtra("id");
        // A missing hasShare extra counts as true, so the share button shows unless the caller
        // turns it off.
        if (getIntent().getBooleanExtra("hasShare", true)) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        // initWebView needs adUrl and adTitle, which is why it runs after the extras are read.
        initWebView();
        initListeners();
        // The presenter is called only for a non-empty id; without one, the page is still shown
        // from the url alone.
        if (StringUtils.isNotEmpty(adId)) {
            presenter.loadAdvertisement(adId);
        }
    }

    @Override
    protected void onDestroy() {
        // agentWeb is null if building failed or never ran, so each lifecycle hook checks it
        // first.
        if (agentWeb != null) {
            agentWeb.u().onDestroy();
        }
        // Result code 1 is set on every exit, whatever happened on the page.
        setResult(1);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the web history. Only when there is no history
        // does it fall through to the default, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.u().onPause();
        }
        super.onPause();
        StatService.onPause(this);
        // The page name must match the one used in onResume so each start has a matching end.
        StatService.onPageEnd(this, "广告详情");
        MobclickAgent.onPageEnd("广告详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.u().onResume();
        }
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "广告详情");
        MobclickAgent.onPageStart("广告详情");
        MobclickAgent.onResume(this);
    }

    /**
     * Toolbar controls for the web view; each one does nothing while webView is null or when there
     * is no history in that direction.
     */
    @OnClick({R.id.web_back, R.id.web_forward, R.id.web_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.web_forward:
                if (webView != null && webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.web_reload:
                if (webView != null) {
                    webView.reload();
                }
                break;
        }
    }

    /**
     * Custom web settings passed to the AgentWeb builder. The override calls super before changing
     * anything and returns itself.
     */
    class WebSettingsClient extends u0 {
        @Override
        public b1 b(WebView webView) {
            super.b(webView);
            // The baidudata folder under external storage is created on first use and becomes the
            // geolocation database path.
            String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            c().setGeolocationDatabasePath(dir);
            c().setDomStorageEnabled(true);
            c().setBlockNetworkImage(false);
            // All three file-access switches are off, so pages cannot read local files or reach
            // other origins from file urls.
            c().setAllowFileAccess(false); //不允许访问文件
            c().setAllowFileAccessFromFileURLs(false); //不允许使用本地文件
            c().setAllowUniversalAccessFromFileURLs(false); //不允许使用本地文件
            c().setUseWideViewPort(true);
            // Zoom support and built-in zoom controls are both turned on, and wide view port lets
            // pages set their own width.
            c().setSupportZoom(true); //设置可以支持缩放
            c().setBuiltInZoomControls(true); //设置出现缩放工具
            return this;
        }
    }
}
