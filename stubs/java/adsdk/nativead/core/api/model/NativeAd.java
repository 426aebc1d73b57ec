// Stand-in for the native ad SDK (an ad service, not rebuilt): one loaded ad; never handed out,
// since every request answers no fill.
package adsdk.nativead.core.api.model;

import android.app.Activity;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAd {
    private final JSONObject data;

    public NativeAd(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public void bindView(View view) throws JSONException {
    }

    public void handleClick(Activity activity, View view, String downX, String downY, String upX, String upY) {
    }
}
