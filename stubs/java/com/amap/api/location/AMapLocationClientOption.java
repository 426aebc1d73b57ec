// Stand-in for AMap location (a location service, not rebuilt): the request settings.
package com.amap.api.location;

/**
 * Settings are only stored and never read, unlike the SDK, where they shape each request.
 */
public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress;
    private long httpTimeOut;
    private long interval;
    private boolean offset;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean value) {
        this.needAddress = value;
        return this;
    }

    public void setHttpTimeOut(long millis) {
        this.httpTimeOut = millis;
    }

    public AMapLocationClientOption setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public AMapLocationClientOption setOffset(boolean value) {
        this.offset = value;
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
