// Stand-in for Umeng share (a share and sign-in service, not rebuilt): keeps the platform keys.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        KEYS.put("weixin", appId);
    }

    public static void setQQZone(String appId, String key) {
        KEYS.put("qq", appId);
    }
}
