// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): screens an ad by its
// slot; each ad gets its own request id.
package com.torvalia.adsdk.lib.security;

import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.AdSlot;

import java.util.UUID;

public class SlotAdFilterAdapter implements AdFilterAdapter {
    private final AdInfo adInfo;

    public SlotAdFilterAdapter(AdSlot slot) {
        this.adInfo = new AdInfo(slot.getPtgSlotId() + "-" + UUID.randomUUID());
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
