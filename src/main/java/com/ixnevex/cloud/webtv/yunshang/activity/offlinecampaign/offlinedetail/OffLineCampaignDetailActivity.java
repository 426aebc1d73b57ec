/*
 * Shows one offline campaign's detail, with title, time and location in text views and an HTML
 * body in a WebView. onCreate reads an OffLineDetailBean from the intent, and init fills the text
 * fields. setupWebView then configures the WebView, wraps the bean's HTML, widens its images and
 * loads it. When the page finishes, the WebViewClient re-measures the WebView, injects a script
 * that routes image taps to a Java bridge object, and switches the loading mask to success. Tapped
 * images open in ImageBrowser, while http and https links open outside the WebView.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OffLineCampaignDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView offlineDetailTitlebar;
    @BindView(R.id.offline_detail_title)
    TextView offlineDetailTitle;
    @BindView(R.id.offline_detail_time)
    TextView offlineDetailTime;
    @BindView(R.id.offline_detail_location)
    TextView offlineDetailLocation;
    @BindView(R.id.offline_detail_web)
    WebView webview;
    @BindView(R.id.offline_detail_loadmask)
    LoadingLayout offlineDetailLoadmask;
    private OffLineDetailBean detailBean;
    /**
     * Installed by setupWebView; its callbacks act on the bound webview field and the loading
     * mask.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // UNSPECIFIED with size 0 lets the WebView measure to its full content size instead of
            // a fixed bound.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 重新测量
            webview.measure(w, h);
            // Runs once the page has finished, so the script can find every img element in the
            // loaded HTML.
            injectImageClickScript(view);
            // 0: success state
            offlineDetailLoadmask.setStatus(LoadingLayout.Success);
        }

        // 用于处理 http: 等链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links go to an ACTION_VIEW intent, and returning true tells the WebView not to
            // load them itself. Any other scheme returns false and loads inside the WebView.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }
    };

    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img, overwriting
     * any existing values, then re-serializes the whole document. For example, <img src="a.png"
     * width="800"> comes out with width="100%" height="auto".
     */
    private String makeImagesResponsive(String html) {
        Document document = Jsoup.parse(html);
        Elements imgs = document.select("img");
        for (Element img : imgs) {
            img.attr("width", "100%").attr("height", "auto");
        }
        return document.toString();
    }

    private void setupWebView() {
        WebSettings s = webview.getSettings();
        // JavaScript must be enabled for the injected click script and the bridge to run.
        s.setJavaScriptEnabled(true);
        s.setDefaultTextEncodingName("utf-8");
        s.setDomStorageEnabled(true);
        s.setBlockNetworkImage(false);
        s.setUseWideViewPort(false);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.setWebViewClient(webViewClient);
        // The name jsCallJavaObj must match window.jsCallJavaObj in the injected script. The
        // bridge receives the tapped image's src and opens the browser with that single URL at
        // index 0.
        webview.addJavascriptInterface(new JsImageCallback() {
            @JavascriptInterface
            @Override
            public void showBigImg(final String imgUrl) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(imgUrl);
                ImageBrowser.show(OffLineCampaignDetailActivity.this, webview, 0, urls);
            }
        }, "jsCallJavaObj");
        // The bean's HTML is wrapped first, and its images are made full-width before loading.
        String htmlContent = makeImagesResponsive(buildHtmlContent());
        // No base URL is given, so the page is loaded as inline utf-8 data.
        webview.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }

    /**
     * Wraps the bean's web content in a bare html/head/body skeleton. Pixel max-width values are
     * rewritten to 100% so fixed-width elements fit the screen.
     */
    private String buildHtmlContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head></head>");
        sb.append("<body>");
        sb.append(detailBean.getWebcontent());
        sb.append("</body>");
        sb.append("</html>");
        String html = sb.toString();

        // Replacement runs only when max-width appears. The two patterns cover one space or none
        // after the colon: max-width: 640px and max-width:640px both become 100%, while two spaces
        // or em units stay as they are.
        if (html.indexOf("max-width") != -1) {
            html = html.replaceAll("max-width: \\d+px", "max-width: 100%");
            html = html.replaceAll("max-width:\\d+px", "max-width:100%");
        }
        return html;
    }

    private interface JsImageCallback {
        void showBigImg(final String imgUrl);
    }

    public static void printMessage(String[] jsd) {
        System.out.println("aaaaaa");
    }

    /**
     * Sets an onclick handler on each img present when the script runs; the handler calls the
     * bridge's showBigImg with the image's resolved src. Images added to the page later get no
     * handler.
     */
    private void injectImageClickScript(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * The mask stays in its loading state until onPageFinished marks success. detailBean must
     * already be set, as every step below reads it.
     */
    public void init() {
        // 4: loading state
        offlineDetailLoadmask.setStatus(LoadingLayout.Loading);
        offlineDetailTitlebar.setText("活动详情");
        offlineDetailTitle.setText(detailBean.getTitle());
        offlineDetailTime.setText(detailBean.getTime());
        offlineDetailLocation.setText(detailBean.getLocation());
        setupWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign_detail);
        // Same status bar styling as the albums screen, applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // Requires a serializable OffLineDetailBean under "offlinedetail" in the intent extras;
        // without extras this line throws.
        detailBean = (OffLineDetailBean) getIntent().getExtras().getSerializable("offlinedetail");
        init();
    }
}
