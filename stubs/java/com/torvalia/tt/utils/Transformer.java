// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): turns Ptg settings into
// TT ones.
package com.torvalia.tt.utils;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.tt.config.TTDislikeConfig;

public class Transformer {

    public static TTAppDownloadListener wrapperAppDownloadListener(final PtgAppDownloadListener listener) {
        return new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                listener.onIdle();
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                listener.onDownloadFinished(totalBytes, fileName, appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                listener.onInstalled(fileName, appName);
            }
        };
    }

    /** The slot's dislike settings, filled by its TTDislikeConfig; empty when it has none. */
    public static TTDislikeConfig.AdDislike buildAdDislike(AdSlot slot) {
        TTDislikeConfig.AdDislikeBuilder builder = new TTDislikeConfig.AdDislikeBuilder();
        TTDislikeConfig config = slot.getConfig(TTDislikeConfig.class);
        if (config != null) {
            config.onConfigAdDislike(builder);
        }
        return builder.build();
    }
}
