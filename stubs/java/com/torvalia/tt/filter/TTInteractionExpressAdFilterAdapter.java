// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): screens a TT interaction
// ad.
package com.torvalia.tt.filter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.security.SlotAdFilterAdapter;

public class TTInteractionExpressAdFilterAdapter extends SlotAdFilterAdapter {
    public TTInteractionExpressAdFilterAdapter(AdSlot slot, TTNativeExpressAd ad) {
        super(slot);
    }
}
