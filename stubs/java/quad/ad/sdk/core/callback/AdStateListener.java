// Stand-in for the Quad ad SDK (an ad service, not rebuilt): what happens to an ad view.
package quad.ad.sdk.core.callback;

import android.view.View;

public interface AdStateListener {
    void onAdLoaded(View adView);

    void onAdFailed(int code, String message);

    void onAdExposed();

    void onAdClicked();
}
