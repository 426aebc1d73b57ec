// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): where a slot's events are
// reported.
package com.torvalia.adsdk.lib.model;

import java.util.ArrayList;
import java.util.List;

public class DispatchPolicyItem {
    private final List<String> vpTrackingUrls = new ArrayList<>();

    public List<String> getVpTrackingUrls() {
        return vpTrackingUrls;
    }
}
