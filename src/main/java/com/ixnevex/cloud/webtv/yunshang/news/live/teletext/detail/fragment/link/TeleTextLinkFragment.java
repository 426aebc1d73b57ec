/*
 * Shows the web page for one URL inside the fragment's web_layout container. The page is handed to
 * the AgentWeb library together with a custom WebViewClient and a settings client. The URL comes
 * from the arguments written by newInstance and read back in onCreate, and it must be set before
 * onCreateView runs initWebView, which loads it. The view tree and its WebView are built only once
 * and kept in rootView, so later onCreateView calls return the same loaded page. The back button
 * steps back through that WebView's history.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.link;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.just.library.b1;
import com.just.library.h_2;
import com.just.library.u0;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment2;

import java.io.File;

/**
 * 图文直播链接页webview
 */
public class TeleTextLinkFragment extends BaseFragment2 {

    @BindView(R.id.web_layout)
    LinearLayout webLayout;


    /**
     * Built once in initWebView. The WebView taken from it is the one the back button moves
     * through.
     */
    private AgentWeb agentWeb;
    private WebViewClient webViewClient;
    private WebView webView;
    private String url;

    /**
     * Called once, when rootView is first inflated; a reused rootView keeps its WebView.
     */
    private void initWebView() {
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Any certificate error cancels the load, so the page is not shown over a failed TLS
            // check.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http: and https: links stay in the WebView, which is what returning false
                // does. Any other scheme goes to an ACTION_VIEW intent and returns true, even when
                // no app can open it and startActivity throws.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    //非http链接用intent交给系统打开
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else
                    return false;
            }
        };
        // The chain hands AgentWeb the webLayout container at match-parent size (-1, -1), the
        // settings client and webViewClient, and ends by loading url. So url must already hold the
        // argument value at this point.
        agentWeb = AgentWeb.D(this)
                .P(webLayout, new LinearLayout.LayoutParams(-1, -1))
                .d()
                .j(new WebSettingsChromeClient())
                .l(webViewClient)
                .f(new h_2.c_2() {
                    @Override
                    public void a(WebView view, String url) {

                    }
                }).d().b().a(url);
        webView = agentWeb.t().get();
    }


    /**
     * The URL is also kept in the arguments, so a fragment re-created by the system gets it back.
     */
    public static TeleTextLinkFragment newInstance(String url) {
        TeleTextLinkFragment f = new TeleTextLinkFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);
        f.setUrl(url);
        return f;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument value replaces whatever setUrl stored. getArguments() is null unless the
        // fragment came from newInstance.
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_link, container, false);
            ButterKnife.bind(this, rootView);
            initWebView();
        }
        // A reused rootView may still sit in the container of an earlier view. Android lets a view
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // Without history the click does nothing; it never leaves the page.
        if (webView != null && webView.canGoBack())
            webView.goBack();
    }

    /**
     * Settings hook passed into the AgentWeb chain. Its b method receives the WebView and applies
     * these settings after the superclass's own setup, then returns itself.
     */
    class WebSettingsChromeClient extends u0 {

        protected WebSettingsChromeClient() {
        }

        @Override
        public b1 b(WebView webView) {
            super.b(webView);
            // Geolocation data goes in a folder under external storage, which is created if it is
            // not there yet.
            String dir = Environment.getExternalStorageDirectory().getPath() + "/" + "baidudata";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            c().setGeolocationDatabasePath(dir);
            c().setDomStorageEnabled(true);
            //设置为否才能加载网络图片
            c().setBlockNetworkImage(false);
            // Pages may not read local files, either directly or from scripts running in file:
            // URLs.
            c().setAllowFileAccess(false);
            c().setAllowFileAccessFromFileURLs(false);
            c().setAllowUniversalAccessFromFileURLs(false);
            c().setUseWideViewPort(true);
            c().setSupportZoom(true);
            c().setBuiltInZoomControls(true);//设置支持缩放
            return this;
        }
    }
}
