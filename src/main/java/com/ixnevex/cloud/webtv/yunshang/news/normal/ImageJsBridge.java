/*
 * Gives a WebView page a JavaScript callback that receives an image URL, adds that URL to the
 * bridge's list if it is new, and opens the image browser at that URL's position.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The page's "imagelistener": a tapped image opens the image browser at that image, among the
 * page's images.
 */
public class ImageJsBridge {
    private final Context context;
    private final ArrayList<String> urls;

    public ImageJsBridge(Context context, String[] urls) {
        this.context = context;
        this.urls = new ArrayList<>(Arrays.asList(urls));
    }

    @JavascriptInterface
    public void openImage(final String url) {
        if (!urls.contains(url)) {
            urls.add(url);
        }
        // Methods marked @JavascriptInterface run on a WebView background thread, so the browser
        // is opened through the main looper. The URL was just added to the list if missing, so
        // indexOf finds it.
        new Handler(Looper.getMainLooper()).post(() -> ImageBrowser.show(context, null, Math.max(0, urls.indexOf(url)), urls));
    }
}
