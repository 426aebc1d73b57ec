// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): screens an ad of the
// SDK's own network.
package com.torvalia.ptgapi.filter;

import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.security.SlotAdFilterAdapter;

public class PtgApiCommonFilterAdapter extends SlotAdFilterAdapter {
    public PtgApiCommonFilterAdapter(AdSlot slot, Ad ad) {
        super(slot);
    }
}
