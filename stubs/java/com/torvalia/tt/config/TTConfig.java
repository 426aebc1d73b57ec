// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): TT settings a slot may
// carry.
package com.torvalia.tt.config;

import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;

public class TTConfig {
    private final PtgAppDownloadListener downloadListener;

    public TTConfig(PtgAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public PtgAppDownloadListener getDownloadListener() {
        return downloadListener;
    }
}
