// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): runs work on the main
// thread.
package com.torvalia.ptgapi.utils;

public class MainLooper {
    public static void runOnUiThread(Runnable runnable) {
        com.torvalia.adsdk.lib.utils.MainLooper.runOnUiThread(runnable);
    }
}
