// Stand-in for AgentWeb (not served): the default WebView settings (JavaScript on); subclasses add their own.
package com.just.library;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class u0 implements b1 {

    private WebSettings settings;

    public u0() {
    }

    @Override
    public b1 b(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        return this;
    }

    @Override
    public WebSettings c() {
        return settings;
    }
}
