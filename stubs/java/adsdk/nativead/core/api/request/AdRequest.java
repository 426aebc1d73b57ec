// Stand-in for the native ad SDK (an ad service, not rebuilt): one ad request; it answers no
// fill through onFailed on the main thread.
package adsdk.nativead.core.api.request;

import android.os.Handler;
import android.os.Looper;

import adsdk.nativead.core.api.callback.NativeAdCallback;

public class AdRequest {
    public static final int NO_AD = 204;
    private final NativeAdCallback callback;

    public AdRequest(NativeAdCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(NO_AD, "no ad");
            }
        });
    }
}
