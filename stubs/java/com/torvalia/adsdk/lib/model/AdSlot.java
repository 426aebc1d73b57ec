// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): where an ad would go.
package com.torvalia.adsdk.lib.model;

import android.view.ViewGroup;

public class AdSlot {
    private String ptgSlotId;
    private ViewGroup adContainer;

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String id) {
            slot.ptgSlotId = id;
            return this;
        }

        public Builder setSupportDeepLink(boolean value) {
            return this;
        }

        public Builder setNeedSkipView(boolean value) {
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            slot.adContainer = container;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
