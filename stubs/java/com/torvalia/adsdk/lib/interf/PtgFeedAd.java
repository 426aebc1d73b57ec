// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): a feed ad, which may be a
// video.
package com.torvalia.adsdk.lib.interf;

public interface PtgFeedAd extends PtgNativeAd {
    interface VideoAdListener {
    }
}
