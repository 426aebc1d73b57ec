// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): an ad image.
package com.torvalia.adsdk.lib.model;

public class PtgImage {
    private final int width;
    private final int height;
    private final String imageUrl;

    public PtgImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }
}
