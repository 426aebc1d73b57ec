// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): thread helpers.
package com.torvalia.adsdk.lib.utils;

public class ThreadUtils {
    public static void runMain(Runnable runnable) {
        MainLooper.runOnUiThread(runnable);
    }
}
