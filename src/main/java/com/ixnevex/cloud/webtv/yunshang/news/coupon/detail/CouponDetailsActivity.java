/*
 * Shows the Alibc trade SDK's shopping cart page inside an embedded WebView and reacts to the
 * pages it finishes loading. initWebView passes mWebView, webViewClient and chromeClient to
 * AlibcTrade.show, so the SDK drives navigation while webViewClient inspects each URL. A finished
 * URL carrying "#trun_to_tb=" is decoded into tbUrl, and message 3 makes messageHandler open it
 * through the SDK. A cart page gets a script injected through scriptHandler, and other matching
 * pages reveal the WebView. Both handlers are created with the activity on the main thread, so
 * work posted to them from WebView callback threads runs there.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CouponDetailsActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Written by onPageFinished just before message 3 is sent, and read by messageHandler when it
     * handles that message. It stays "" until a marker URL is seen, and it keeps its previous
     * value if decoding fails, because message 3 is sent either way.
     */
    String tbUrl = "";
    private WebViewClient pageClient;
    private int loginFlag = 0;
    /**
     * Dispatches on msg.what. A value of 1 is ignored and 3 opens tbUrl through AlibcTrade. Any
     * other value, including the 2 posted from shouldInterceptRequest, falls into default and
     * makes the WebView visible.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 3:
                    // OpenType.Native here, unlike the OpenType.H5 used in initWebView, so this
                    // page is not loaded into mWebView. Both trade callbacks are empty.
                    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                    AlibcPage alibcPage = new AlibcPage(tbUrl);
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("isv_code", "appisvcode");
                    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
                    AlibcTrade.show(CouponDetailsActivity.this, alibcPage, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(TradeResult tradeResult) {

                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    });
                    break;
                default:
                    mWebView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Every message, whatever its what value, injects a script element into the current page by
     * loading a javascript: URL. The element is appended only when document.body exists, so an
     * early call adds nothing instead of failing inside the page.
     */
    Handler scriptHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String javaScript = "javascript:(function(d){var j=d.createElement('script');j.src='https://apiv2.coupon.example/gwc/getItems.js';d.body&&d.body.appendChild(j)})(document);";
            mWebView.loadUrl(javaScript);
        }
    };
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

    };
    WebViewClient webViewClient = new WebViewClient() {

        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }


        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

            // The marker check comes first and returns, so a marker URL never reaches the cart or
            // "h5/gwc" branches. A URL matching none of the three strings changes nothing.
            if (s.indexOf("#trun_to_tb=") > -1) {
                try {
                    tbUrl = URLDecoder.decode(s.substring(s.indexOf("#trun_to_tb=") + 12, s.length()), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 3;
                messageHandler.sendMessage(message);
                return;
            } else if (s.indexOf("cart.html") > -1) {
                // The what value 1 is never examined by scriptHandler; any message triggers the
                // injection.
                scriptHandler.sendEmptyMessage(1);
            } else if (s.indexOf("h5/gwc") > -1) {
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // This runs on a WebView background thread for each resource request, so the
            // visibility change is posted to messageHandler on the main thread instead of touching
            // the view here.
            if (url.indexOf("mlogin") > -1) {
                loginFlag = 1;
                Message message = new Message();
                message.what = 2;
                messageHandler.sendMessage(message);
            }
            return super.shouldInterceptRequest(view, url);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes only to the SDK's CallbackContext; super is not called, so
        // BaseActivity never sees these results.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        // API 23 is where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists; it draws dark status icons so
        // they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initWebView, which dereferences mWebView.
        ButterKnife.bind(this);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Releases the trade SDK before the activity's own teardown.
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when there is nothing to go back to does
        // default handling run and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        AlibcMyCartsPage alibcMyCartsPage = new AlibcMyCartsPage();
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
        // This overload loads the cart page into mWebView with the given clients, so
        // webViewClient's callbacks see every page the SDK navigates to. Both result callbacks are
        // empty.
        AlibcTrade.show(CouponDetailsActivity.this, mWebView, webViewClient, chromeClient, alibcMyCartsPage, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTradeSuccess(TradeResult tradeResult) {

            }
        });
        mWebView.getSettings().setDomStorageEnabled(true);

    }

    @OnClick(R.id.close_shop_car)
    public void onViewClicked() {
        finish();
    }

}
