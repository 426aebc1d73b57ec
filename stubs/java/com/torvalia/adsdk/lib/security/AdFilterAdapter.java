// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): what the SDK reads from a
// loaded ad to screen it.
package com.torvalia.adsdk.lib.security;

import com.torvalia.adsdk.lib.model.AdInfo;

public interface AdFilterAdapter {
    AdInfo getAdInfo();
}
