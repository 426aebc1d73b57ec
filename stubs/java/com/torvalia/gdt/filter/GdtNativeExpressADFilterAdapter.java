// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): screens a GDT express ad.
package com.torvalia.gdt.filter;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.security.SlotAdFilterAdapter;

public class GdtNativeExpressADFilterAdapter extends SlotAdFilterAdapter {
    public GdtNativeExpressADFilterAdapter(AdSlot slot, NativeExpressADView view) {
        super(slot);
    }
}
