// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): destroys an ad when its
// screen goes.
package com.torvalia.adsdk.lib.lifecycle;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;

public class AdDestroyTracker {
    private final PtgNativeExpressAd ad;

    public AdDestroyTracker(PtgNativeExpressAd ad) {
        this.ad = ad;
    }

    public void onDestroy() {
        ad.destroy();
    }
}
