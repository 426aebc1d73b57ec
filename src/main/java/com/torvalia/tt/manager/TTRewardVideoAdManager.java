/*
 * Loads one rewarded video ad through the TT SDK and reports it to the caller's listener, wrapped
 * in a TTRewardVideoAdAdaptor with a TTRewardVideoAdFilterAdapter. Load, error and cache events
 * are forwarded, and no-ad errors are mapped to code 10000.
 */
package com.torvalia.tt.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.tt.adaptor.TTRewardVideoAdAdaptor;
import com.torvalia.tt.config.TTAdManagerHolder;
import com.torvalia.tt.filter.TTRewardVideoAdFilterAdapter;
import com.torvalia.tt.utils.TTErrorUtils;
import com.torvalia.tt.utils.TTSlotBuilder;

public class TTRewardVideoAdManager {
    private TTAdNative mTTAdNative;

    static final String TAG = "TTRewardVideoAdManager";

    public TTRewardVideoAdManager(Context context) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Returns false when the holder produced no TTAdNative; loadRewardVideoAd then reports code
     * 50003 and skips the SDK call.
     */
    private boolean checkRequirement() {
        if (mTTAdNative == null) {
            Logger.e("sdk not init");
            return false;
        }
        return true;
    }


    public void loadRewardVideoAd(final AdSlot adSlot, @NonNull final PtgAdNative.RewardVideoAdListener listener) {
        if (!checkRequirement()) {
            listener.onError(50003, "Provider\u4e0d\u53ef\u7528");
            return;
        }
        // The slot is built with the same express builder that the interaction manager uses.
        com.bytedance.sdk.openadsdk.AdSlot ad_slot = TTSlotBuilder.buildExpressSlot(adSlot);
        mTTAdNative.loadRewardVideoAd(ad_slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Example: a no-ad code recognized by TTErrorUtils.isNoAd arrives as (10000, "no
                // ad"); other codes keep their own code and message.
                if (TTErrorUtils.isNoAd(code)) {
                    listener.onError(10000, "no ad");
                } else {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A null ad is reported as a load error rather than wrapped.
                if (ad == null) {
                    listener.onError(10000, "loadRewardVideoAd no ad");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAdAdaptor(ad, adSlot, new TTRewardVideoAdFilterAdapter(adSlot, ad)));
            }

            @Override
            public void onRewardVideoCached() {
                // Forwarded as its own event, separate from onRewardVideoAdLoad.
                listener.onRewardVideoCached();
            }
        });
    }

}
