// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): an ad the app lays out
// itself from its material.
package com.torvalia.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public interface PtgNativeAd {
    void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, AdInteractionListener listener);

    void setDownloadListener(PtgAppDownloadListener listener);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked(View view, PtgNativeAd ad);

        void onAdShow();
    }
}
