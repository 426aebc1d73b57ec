// Stand-in for AgentWeb (not served): builds a WebView in a parent with the given settings and clients, loads a URL, and hands the WebView and its lifecycle on.
package com.just.library;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    /** Starts building in an activity. */
    public static AgentBuilder C(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Starts building in a fragment. */
    public static AgentBuilder D(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    /** The WebView's holder. */
    public WebCreator t() {
        return new WebCreator();
    }

    /** The WebView's lifecycle. */
    public WebLifeCycle u() {
        return new WebLifeCycle();
    }

    public class WebCreator {

        public WebView get() {
            return webView;
        }
    }

    public class WebLifeCycle {

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static class AgentBuilder {

        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private b1 settings;
        private WebViewClient webViewClient;
        private h_2.c_2 titleCallback;

        AgentBuilder(Context context) {
            this.context = context;
        }

        /** The parent the WebView goes into, and its layout params (Activity). */
        public AgentBuilder S(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        /** The parent the WebView goes into, and its layout params (Fragment). */
        public AgentBuilder P(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return S(parent, lp);
        }

        /** Shows the default progress indicator. */
        public AgentBuilder c() {
            indicator = true;
            return this;
        }

        /** Shows the default progress indicator. */
        public AgentBuilder d() {
            indicator = true;
            return this;
        }

        /** Default indicator colour. */
        public AgentBuilder a() {
            return this;
        }

        /** The settings applied to the WebView. */
        public AgentBuilder j(b1 settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder l(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** Told each page title. */
        public AgentBuilder f(h_2.c_2 callback) {
            this.titleCallback = callback;
            return this;
        }

        /** Ends the options. */
        public AgentBuilder b() {
            return this;
        }

        /** Creates the WebView in the parent and loads the URL. */
        public AgentWeb a(String url) {
            WebView webView = new WebView(context);
            final ProgressBar progress = indicator ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) : null;
            if (progress != null) {
                progress.setMax(100);
                parent.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
            }
            parent.addView(webView, layoutParams);
            (settings != null ? settings : new u0()).b(webView);
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progress == null) return;
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? ViewGroup.GONE : ViewGroup.VISIBLE);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (titleCallback != null) titleCallback.a(view, title);
                }
            });
            if (url != null) webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
