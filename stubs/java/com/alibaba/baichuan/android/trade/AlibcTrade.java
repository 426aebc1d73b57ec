// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): opens no page and pays
// nothing; every show answers onFailure (cancelled) on the main thread, unless a test set the
// result a show answers with.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {
    public static final int CANCELLED = -1;
    private static TradeResult answer;

    /** For tests only: the result every later show succeeds with (null: cancelled). */
    public static void setAnswer(TradeResult result) {
        answer = result;
    }

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        return answer(callback);
    }

    public static int show(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        return answer(callback);
    }

    private static int answer(final AlibcTradeCallback callback) {
        final TradeResult result = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onTradeSuccess(result);
                } else {
                    callback.onFailure(CANCELLED, "cancelled");
                }
            }
        });
        return 0;
    }
}
