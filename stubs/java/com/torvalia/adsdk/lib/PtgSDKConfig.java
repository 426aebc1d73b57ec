// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): the media settings.
package com.torvalia.adsdk.lib;

public class PtgSDKConfig {
    private String appName;
    private String mediaId;
    private boolean debug;

    public static class Builder {
        private final PtgSDKConfig config = new PtgSDKConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSecret(String secret) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public PtgSDKConfig build() {
            return config;
        }
    }
}
