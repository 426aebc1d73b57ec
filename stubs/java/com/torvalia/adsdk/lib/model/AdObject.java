// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a loaded ad with what
// the SDK keeps about it.
package com.torvalia.adsdk.lib.model;

public class AdObject {
    private final Ad ad;

    public AdObject(Ad ad) {
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }
}
