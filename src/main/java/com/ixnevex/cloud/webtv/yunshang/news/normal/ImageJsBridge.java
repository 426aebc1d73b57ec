package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The page's "imagelistener": a tapped picture of an article opens the image browser on it,
 * with the article's other pictures to swipe through.
 */
public class ImageJsBridge {
    private final Context context;
    private final ArrayList<String> urls;

    public ImageJsBridge(Context context, String[] urls) {
        this.context = context;
        this.urls = new ArrayList<>(Arrays.asList(urls));
    }

    @JavascriptInterface
    public void openImage(String src) {
        int position = Math.max(0, urls.indexOf(src));
        if (urls.isEmpty()) {
            urls.add(src);
        }
        ImageBrowser.show(context, null, position, urls);
    }
}
