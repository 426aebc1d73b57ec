// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): control of an ad's app
// download.
package com.torvalia.adsdk.lib.interf;

public interface PtgDownloadStatusController {
}
