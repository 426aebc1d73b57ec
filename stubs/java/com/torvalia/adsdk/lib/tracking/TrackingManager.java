// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): event reports; nothing is
// sent.
package com.torvalia.adsdk.lib.tracking;

import java.util.List;

public class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();

    public static TrackingManager get() {
        return INSTANCE;
    }

    public void doActionTracking(List<String> urls, String action, TrackingData data) {
    }
}
