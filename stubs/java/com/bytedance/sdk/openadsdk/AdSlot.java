// Stand-in for the Bytedance ad SDK (an ad service, not rebuilt): what to request.
package com.bytedance.sdk.openadsdk;

/**
 * The builder stores these values, but this stub has no getters, so nothing reads them; the SDK's
 * AdSlot exposes them through getters such as getCodeId.
 */
public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private float expressViewWidth;
    private float expressViewHeight;
    private int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean value) {
            slot.supportDeepLink = value;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
