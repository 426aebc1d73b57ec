// Stand-in for the Bytedance ad SDK (an ad service, not rebuilt): loads ads.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    /** The code of a no-fill answer. */
    int NO_AD = 20001;

    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
