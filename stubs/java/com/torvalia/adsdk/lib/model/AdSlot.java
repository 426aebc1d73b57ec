// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): where an ad would go and
// how it should look.
package com.torvalia.adsdk.lib.model;

import android.view.ViewGroup;

import com.torvalia.adsdk.lib.tracking.TrackingData;

import java.util.ArrayList;
import java.util.List;

public class AdSlot {
    private String ptgSlotId;
    private String codeId;
    private ViewGroup adContainer;
    private boolean supportDeepLink;
    private float expressViewWidth;
    private float expressViewHeight;
    private int rewardAmount;
    private String rewardName;
    private final List<Object> configs = new ArrayList<>();
    private final TrackingData trackingData = new TrackingData();
    private final DispatchPolicyItem dispatchPolicyItem = new DispatchPolicyItem();

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    /** The slot id on the serving network; the Ptg slot id while none is assigned. */
    public String getCodeId() {
        return codeId != null ? codeId : ptgSlotId;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    /** The first config set on the slot that is of the given type, or null. */
    public <T> T getConfig(Class<T> type) {
        for (Object config : configs) {
            if (type.isInstance(config)) {
                return type.cast(config);
            }
        }
        return null;
    }

    public TrackingData getTrackingData() {
        return trackingData;
    }

    public DispatchPolicyItem getDispatchPolicyItem() {
        return dispatchPolicyItem;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String id) {
            slot.ptgSlotId = id;
            return this;
        }

        public Builder setSupportDeepLink(boolean value) {
            slot.supportDeepLink = value;
            return this;
        }

        public Builder setNeedSkipView(boolean value) {
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            slot.adContainer = container;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            return setExpressViewAcceptedSize(width, height);
        }

        public Builder setConfig(Object config) {
            slot.configs.add(config);
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
