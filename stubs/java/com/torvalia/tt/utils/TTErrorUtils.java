// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): reads TT error codes.
package com.torvalia.tt.utils;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class TTErrorUtils {
    public static boolean isNoAd(int code) {
        return code == TTAdNative.NO_AD;
    }
}
