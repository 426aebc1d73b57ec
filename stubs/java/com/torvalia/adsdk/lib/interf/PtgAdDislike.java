// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): the "not interested"
// choice on an ad.
package com.torvalia.adsdk.lib.interf;

public interface PtgAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
