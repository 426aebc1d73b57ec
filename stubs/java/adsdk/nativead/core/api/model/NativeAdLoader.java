// Stand-in for the native ad SDK (an ad service, not rebuilt): makes ad requests.
package adsdk.nativead.core.api.model;

import android.app.Activity;

import adsdk.nativead.core.api.callback.NativeAdCallback;
import adsdk.nativead.core.api.request.AdRequest;

public class NativeAdLoader {
    public static AdRequest load(Activity activity, String slotId, NativeAdCallback callback) {
        return new AdRequest(callback);
    }
}
