// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): what identifies a loaded
// ad.
package com.torvalia.adsdk.lib.model;

public class AdInfo {
    private final String requestId;

    public AdInfo(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
