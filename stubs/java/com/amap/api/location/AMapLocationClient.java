// Stand-in for AMap location (a location service, not rebuilt): each start answers once, on the
// main thread, with the fix a test set, or else with a failure (no fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation testFix;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** For tests only: the fix every later start answers with (null: no fix). */
    public static void setTestFix(AMapLocation fix) {
        testFix = fix;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                AMapLocation answer = testFix;
                if (answer == null) {
                    answer = new AMapLocation("none");
                    answer.setErrorCode(AMapLocation.ERROR_NO_FIX);
                    answer.setErrorInfo("no fix");
                }
                listener.onLocationChanged(answer);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
