// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a short toast; nothing
// shows without a context.
package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.widget.Toast;

public class PtgToast {
    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
