// Stand-in for the Quad ad SDK (an ad service, not rebuilt): follows an ad click; nothing is
// reported and no page opens, so every click answers onFailure.
package cn.com.ad4.quad.view;

import android.app.Activity;

import org.json.JSONArray;

import quad.ad.sdk.core.callback.ClickResultListener;

public class ClickTracker {
    public void track(Activity activity, String deviceId, String deeplinkUrl, String landingUrl, JSONArray deeplinkReport, String downX, String downY, String upX, String upY, ClickResultListener listener) {
        if (listener != null) {
            listener.onFailure(false);
        }
    }
}
