// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): its log.
package com.torvalia.adsdk.lib.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "PtgAdSdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + msg);
    }
}
