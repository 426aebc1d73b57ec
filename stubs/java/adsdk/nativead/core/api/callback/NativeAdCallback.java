// Stand-in for the native ad SDK (an ad service, not rebuilt): the answer to an ad request.
package adsdk.nativead.core.api.callback;

import adsdk.nativead.core.api.model.NativeAd;

public interface NativeAdCallback {
    void onFailed(int code, String message);

    void onLoaded(NativeAd ad);
}
