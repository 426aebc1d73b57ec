// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): the load listeners.
package com.torvalia.adsdk.lib.provider;

import com.torvalia.adsdk.lib.interf.PtgSplashAd;

public interface PtgAdNative {
    interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(PtgSplashAd splashAd);

        void onTimeout();
    }
}
