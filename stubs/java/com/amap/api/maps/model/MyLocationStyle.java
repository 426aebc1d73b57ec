// Stand-in for AMap maps (a map service, not rebuilt): how the own-location dot is drawn.
package com.amap.api.maps.model;

/**
 * Settings are only stored; AMap keeps the style but draws nothing.
 */
public class MyLocationStyle {
    private long interval;
    private int type;
    private boolean show;
    private int strokeColor;
    private int radiusFillColor;

    public MyLocationStyle interval(long millis) {
        this.interval = millis;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }
}
