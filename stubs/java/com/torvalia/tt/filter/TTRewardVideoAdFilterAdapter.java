// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): screens a TT reward video
// ad.
package com.torvalia.tt.filter;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.security.SlotAdFilterAdapter;

public class TTRewardVideoAdFilterAdapter extends SlotAdFilterAdapter {
    public TTRewardVideoAdFilterAdapter(AdSlot slot, TTRewardVideoAd ad) {
        super(slot);
    }
}
