/*
 * Loads an auto-render feed ad through PtgAdProxy and hands it to a FeedAdListener. On success,
 * the returned AdObject and its Ad are wrapped in an AutoRenderFeedAd on the main thread and
 * delivered as a one-item list. On failure, the error's code and message are forwarded. The loader
 * also keeps the download listener that its ads set.
 */
package com.torvalia.ptgapi.manager;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Callback;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.ptgapi.PtgAdProxy;
import com.torvalia.ptgapi.utils.MainLooper;

import java.util.ArrayList;
import java.util.List;

public class PtgAutoRenderAdLoader {
    private static final String TAG = "PtgSplashAdManager";
    private static final int AD_TIME_OUT = 3000;
    /**
     * Written by AutoRenderFeedAd.setDownloadListener; shared by every ad this loader creates.
     */
    PtgAppDownloadListener downloadListener;
    Activity activity;
    Context context;
    private String mCodeId="YOUR_CODE_ID";

    public void loadAutoRenderAd(Context context, AdSlot slot, PtgAdNative.FeedAdListener listener) {
        // The slot and listener are captured by the callbacks, so they must stay valid until a
        // result arrives.
        PtgAdProxy.getFeedAd(context, slot, new Callback<AdObject>() {
            @Override
            public void onError(AdError e) {
                // Errors reach the listener as a code and a message only; onAdLoaded is not
                // called.
                listener.onError(e.getErrorCode(), e.getMessage());
            }
            public void onSuccess(final AdObject object) {
                // Build the feed ad on the main thread
                MainLooper.runOnUiThread(new Runnable() {
                    public void run() {
                        Ad gdtAd = object.getAd();
                        AutoRenderFeedAd ad = new AutoRenderFeedAd(PtgAutoRenderAdLoader.this, slot, object, gdtAd);
                        List ads = new ArrayList();
                        ads.add(ad);
                        // Each successful load delivers a list holding exactly one ad.
                        listener.onAdLoaded(ads);
                    }
                });
            }
        });
    }

}
