// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): initialises and answers
// every request with no fill.
package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

public class PtgAdSdk {
    public static final int NO_FILL = 20001;
    private static final PtgAdSdk INSTANCE = new PtgAdSdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private PtgSDKConfig config;

    public static void init(Context context, PtgSDKConfig config, Object... providers) {
        INSTANCE.config = config;
    }

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    public void loadSplashAd(Activity activity, AdSlot slot, final PtgAdNative.SplashAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL, "no fill");
            }
        });
    }
}
