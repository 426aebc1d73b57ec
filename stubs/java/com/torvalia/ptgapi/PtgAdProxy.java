// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): requests to the SDK's own
// network; each answers no fill on the main thread.
package com.torvalia.ptgapi;

import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Callback;
import com.torvalia.ptgapi.utils.MainLooper;

public class PtgAdProxy {
    public static void getFeedAd(Context context, AdSlot slot, final Callback<AdObject> callback) {
        MainLooper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(new AdError(PtgAdSdk.NO_FILL, "no fill"));
            }
        });
    }
}
