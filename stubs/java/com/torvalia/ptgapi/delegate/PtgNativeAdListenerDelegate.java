// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): passes show and click of
// a native ad on to the app's listener; nothing is reported.
package com.torvalia.ptgapi.delegate;

import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.AdObject;

public class PtgNativeAdListenerDelegate {
    private final AdObject adObject;
    private final PtgNativeAd.AdInteractionListener listener;

    public PtgNativeAdListenerDelegate(AdObject adObject, PtgNativeAd.AdInteractionListener listener) {
        this.adObject = adObject;
        this.listener = listener;
    }

    public void onAdClicked(View view, PtgNativeAd ad) {
        if (listener != null) {
            listener.onAdClicked(view, ad);
        }
    }

    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
