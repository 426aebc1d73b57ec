// Stand-in for the Quad ad SDK (an ad service, not rebuilt): ad requests and reports; nothing is
// sent, every request answers no fill through onError on the main thread, and no landing page
// opens.
package quad.ad.sdk.core.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONObject;

import quad.ad.sdk.core.callback.AdResponseCallback;

public class AdHelper {
    public static final int NO_AD = 204;
    private final AdResponseCallback callback;

    public AdHelper(Activity activity, Boolean forceRefresh, String deviceId, String positionId, String channelId, float lon, float lat, int adNum, AdResponseCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(NO_AD, "no ad");
            }
        });
    }

    public static String getDeviceId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDensity(Activity activity) {
        return String.valueOf(activity.getResources().getDisplayMetrics().density);
    }

    public static void openLanding(Activity activity, JSONObject adData, String deviceId, String url, String clickId) {
    }

    public static void reportEvent(String url, String deviceId) {
    }

    /** No request is made: the answer is always empty. */
    public static String requestData(String url, String deviceId) {
        return "";
    }
}
