// Stand-in for AMap maps (a map service, not rebuilt): a marker on the map.
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
