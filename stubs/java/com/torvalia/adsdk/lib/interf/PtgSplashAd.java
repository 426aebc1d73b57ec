// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a loaded splash ad.
package com.torvalia.adsdk.lib.interf;

import android.view.View;

public interface PtgSplashAd {
    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
