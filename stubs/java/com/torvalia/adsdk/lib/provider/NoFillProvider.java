// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a network provider that
// answers every request with no fill, through the error callback on the main thread.
package com.torvalia.adsdk.lib.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.model.AdSlot;

public abstract class NoFillProvider implements PtgAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {
    }

    @Override
    public void loadSplashAd(Activity activity, AdSlot adSlot, @NonNull final SplashAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(PtgAdSdk.NO_FILL, "no fill");
            }
        });
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, @NonNull final NativeExpressAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(PtgAdSdk.NO_FILL, "no fill");
            }
        });
    }

    @Override
    public void loadBannerExpressAd(Activity activity, AdSlot adSlot, @NonNull NativeExpressAdListener listener) {
        loadNativeExpressAd(activity, adSlot, listener);
    }

    @Override
    public void loadDrawExpressAd(Context context, AdSlot adSlot, @NonNull NativeExpressAdListener listener) {
        loadNativeExpressAd(context, adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(Activity activity, AdSlot adSlot, @NonNull final InteractionExpressAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(PtgAdSdk.NO_FILL, "no fill");
            }
        });
    }

    @Override
    public void loadAutoRenderAd(Context context, AdSlot adSlot, @NonNull final FeedAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(PtgAdSdk.NO_FILL, "no fill");
            }
        });
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, @NonNull final RewardVideoAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(PtgAdSdk.NO_FILL, "no fill");
            }
        });
    }
}
