// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): holds the TT ad manager.
package com.torvalia.tt.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
