// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): what an ad network's
// provider offers, and the load listeners.
package com.torvalia.adsdk.lib.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;

import java.util.List;

public interface PtgAdNative {
    String getName();

    void init(Context context);

    void loadSplashAd(Activity activity, AdSlot adSlot, @NonNull SplashAdListener listener);

    void loadNativeExpressAd(Context context, AdSlot adSlot, @NonNull NativeExpressAdListener listener);

    void loadBannerExpressAd(Activity activity, AdSlot adSlot, @NonNull NativeExpressAdListener listener);

    void loadDrawExpressAd(Context context, AdSlot adSlot, @NonNull NativeExpressAdListener listener);

    void loadInteractionExpressAd(Activity activity, AdSlot adSlot, @NonNull InteractionExpressAdListener listener);

    void loadAutoRenderAd(Context context, AdSlot adSlot, @NonNull FeedAdListener listener);

    void loadRewardVideoAd(Context context, AdSlot adSlot, @NonNull RewardVideoAdListener listener);

    interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(PtgSplashAd splashAd);

        void onTimeout();
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    interface InteractionExpressAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(PtgNativeExpressAd ad);
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onAdLoaded(List<PtgFeedAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(PtgRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
