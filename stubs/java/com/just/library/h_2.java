// Stand-in for AgentWeb (not served): callbacks from the page.
package com.just.library;

import android.webkit.WebView;

public class h_2 {

    /** Told each page title. */
    public interface c_2 {

        void a(WebView view, String title);
    }
}
