// Stand-in for AgentWeb (not served): settings that are applied to a WebView.
package com.just.library;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface b1 {

    /** Applies the settings to the WebView. */
    b1 b(WebView webView);

    /** The WebView's settings. */
    WebSettings c();
}
