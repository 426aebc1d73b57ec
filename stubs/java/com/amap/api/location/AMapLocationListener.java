// Stand-in for AMap location (a location service, not rebuilt): receives fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
