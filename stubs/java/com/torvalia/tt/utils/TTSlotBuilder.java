// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): turns a Ptg slot into a
// TT request.
package com.torvalia.tt.utils;

import com.torvalia.adsdk.lib.model.AdSlot;

public class TTSlotBuilder {
    public static com.bytedance.sdk.openadsdk.AdSlot buildExpressSlot(AdSlot slot) {
        return new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(slot.getCodeId())
                .setSupportDeepLink(slot.isSupportDeepLink())
                .setExpressViewAcceptedSize(slot.getExpressViewWidth(), slot.getExpressViewHeight())
                .setAdCount(1)
                .build();
    }
}
