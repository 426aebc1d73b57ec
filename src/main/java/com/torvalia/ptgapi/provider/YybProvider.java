/*
 * Registers a PtgAdNative provider under the name "yyb". getName returns that constant. init and
 * every load method have empty bodies, so a call returns at once without touching the context or
 * slot and without invoking the listener passed to it. A caller waiting on one of these listeners
 * receives neither a load nor an error callback.
 */
package com.torvalia.ptgapi.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

public class YybProvider implements PtgAdNative {
    /**
     * Package-visible constant that getName returns, so the name is the same on every call.
     */
    final static String providerName = "yyb";
    @Override
    public String getName() {
        return providerName;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void loadSplashAd(Activity activity, AdSlot adSlot, @NonNull SplashAdListener listener) {

    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, @NonNull NativeExpressAdListener listener) {

    }

    @Override
    public void loadBannerExpressAd(Activity context, AdSlot adSlot, @NonNull NativeExpressAdListener listener) {

    }

    @Override
    public void loadDrawExpressAd(Context context, AdSlot adSlot, @NonNull NativeExpressAdListener listener) {

    }

    @Override
    public void loadInteractionExpressAd(Activity activity, AdSlot adSlot, @NonNull InteractionExpressAdListener listener) {

    }

    /**
     * Unlike PtgAutoRenderAdLoader.loadAutoRenderAd, this method makes no request and never calls
     * onAdLoaded or onError.
     */
    @Override
    public void loadAutoRenderAd(Context context, AdSlot adSlot, @NonNull FeedAdListener listener) {

    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, @NonNull RewardVideoAdListener listener) {

    }
}
