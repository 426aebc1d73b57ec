// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): initialises its providers
// and answers every request with no fill, through the error callback on the main thread.
package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.NoFillProvider;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

/**
 * init keeps the application context and config and initialises each provider it is given, but
 * every load call goes to a fixed NoFillProvider named "none", never to those providers.
 */
public class PtgAdSdk {
    public static final int NO_FILL = 10000;
    private static final PtgAdSdk INSTANCE = new PtgAdSdk();
    private static Context appContext;
    private final PtgAdNative noFill = new NoFillProvider() {
        @Override
        public String getName() {
            return "none";
        }
    };
    private PtgSDKConfig config;

    public static void init(Context context, PtgSDKConfig config, PtgAdNative... providers) {
        appContext = context.getApplicationContext();
        INSTANCE.config = config;
        for (PtgAdNative provider : providers) {
            provider.init(appContext);
        }
    }

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    public static Context getContext() {
        return appContext;
    }

    public void loadSplashAd(Activity activity, AdSlot slot, PtgAdNative.SplashAdListener listener) {
        noFill.loadSplashAd(activity, slot, listener);
    }

    public void loadNativeExpressAd(Context context, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        noFill.loadNativeExpressAd(context, slot, listener);
    }

    public void loadBannerExpressAd(Activity activity, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        noFill.loadBannerExpressAd(activity, slot, listener);
    }
}
