// Stand-in for AMap maps (a map service, not rebuilt): how a circle is drawn.
package com.amap.api.maps.model;

/**
 * Only centre and radius reach Circle; colours and stroke width go unused.
 */
public class CircleOptions {
    LatLng center;
    double radius;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
