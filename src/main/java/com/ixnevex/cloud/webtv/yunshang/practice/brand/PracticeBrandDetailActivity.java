/*
 * Shows one brand's title and HTML detail, both passed in the launching intent, inside a WebView.
 * init reads the "title" and "detail" extras and hands the detail to loadDetail, which applies the
 * WebView settings, rewrites the HTML with jsoup and loads it from memory. A bridge registered as
 * "imagelistener" receives image taps. BrandWebViewClient blocks network images while a page loads
 * and decides after loading whether to show them, from the Wi-Fi state and the "noPicture"
 * preference. It then wires the image clicks and hands http/https links to an outside app.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.news.normal.ImageJsBridge;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.preference.PreferenceUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route("practice_brand_detail")
public class PracticeBrandDetailActivity extends NewBaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_layout)
    MyWebView webview;

    /**
     * jsoup wraps the fragment in a full html/head/body document, so the returned string is a
     * whole page. Each img's style attribute is overwritten, not merged, so inline sizes in the
     * source are lost and images shrink to the page width.
     */
    private String processHtml(String html) {
        org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
        // 处理图片样式
        Elements img = document.select("img");
        for (Element element : img) {
            element.attr("style", "max-width:100%;height:auto;");
        }
        // 移除标题div
        document.select("div.titleDivs").remove();
        document.toString();
        return document.toString();
    }

    /**
     * Network images start blocked here, and only onPageFinished can unblock them. The
     * single-column layout without a wide viewport lays the text out at the device width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(){
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setBlockNetworkImage(true);
    }

    /**
     * An inner class, so it reaches the activity's webview field and uses the activity as the
     * Context for the network and preference checks.
     */
    class BrandWebViewClient extends WebViewClient {

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        private void addImageClickListener(WebView view) {

            // The injected script calls window.imagelistener.openImage with the tapped image's
            // src. That name must match the one loadDetail passes to addJavascriptInterface.
            // Handlers attach only to img elements present when the page finishes, so images added
            // later get no click handler.
            view.loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\"); " +
                    "  for(var i=0;i<objs.length;i++){" +
                    "     objs[i].onclick=function(){  " +
                    "        window.imagelistener.openImage(this.src);" +
                    "       }" +
                    "  }" +
                    "})()");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On Wi-Fi, images always show. Otherwise they stay blocked only when "noPicture" is
            // true, and a missing preference counts as false, so they show.
            if (NetworkUtils2.isWifiConnected(PracticeBrandDetailActivity.this)) {
                webview.getSettings().setBlockNetworkImage(false);
            } else {
                if (PreferenceUtils.getInstance(PracticeBrandDetailActivity.this).getBoolean("noPicture", false)) {
                    webview.getSettings().setBlockNetworkImage(true);
                } else {
                    webview.getSettings().setBlockNetworkImage(false);
                }
            }
            // 重新测量WebView
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webview.measure(w, h);
            addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Re-blocking on each start means every load begins without network images until
            // onPageFinished applies the policy again.
            webview.getSettings().setBlockNetworkImage(true);
        }

        /**
         * Returns true in every branch, so the WebView never navigates itself. Schemes other than
         * http/https are dropped silently. Web links are sent as ACTION_VIEW to whichever app
         * handles them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 非http/https链接直接拦截；http/https链接另交给外部浏览器打开
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                // When no app can handle the link, startActivity throws. The error is only
                // printed, and the tap does nothing.
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * The settings are applied even for an empty detail. A null or empty detail leaves a blank
     * page with no client and no bridge, so no image policy or link handling is installed. The
     * null base URL means relative links and image paths in the HTML cannot resolve. The bridge
     * gets the image URLs found in the processed HTML, so it sees the same markup that is shown.
     */
    private void loadDetail(String detail) {
        initWebSettings();
        if (StringUtils.isNotEmpty(detail)) {
            String html = processHtml(detail);
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            webview.addJavascriptInterface(new ImageJsBridge(this, StringUtils.getImageUrls(html)), "imagelistener");
            webview.setWebViewClient(new BrandWebViewClient());
        }
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        // Either extra may be absent. The title is then set from null, and loadDetail takes its
        // empty-detail path.
        String titleStr = getIntent().getStringExtra("title");
        String detail = getIntent().getStringExtra("detail");
        title.setText(titleStr);
        loadDetail(detail);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_brand_detail;
    }
}
