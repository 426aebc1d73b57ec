// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): runs work on the main
// thread.
package com.torvalia.adsdk.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class MainLooper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
