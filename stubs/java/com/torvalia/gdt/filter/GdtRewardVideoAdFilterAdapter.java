// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): screens a GDT reward
// video ad.
package com.torvalia.gdt.filter;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.security.SlotAdFilterAdapter;

public class GdtRewardVideoAdFilterAdapter extends SlotAdFilterAdapter {
    public GdtRewardVideoAdFilterAdapter(AdSlot slot, RewardVideoAD ad) {
        super(slot);
    }
}
