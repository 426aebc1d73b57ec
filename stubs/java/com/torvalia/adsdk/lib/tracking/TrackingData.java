// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): what an event report
// carries.
package com.torvalia.adsdk.lib.tracking;

public class TrackingData {
    private final Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        private long videoDuration;
        private int videoProcess;
        private int isInCome;

        public Data setVideoDuration(long millis) {
            this.videoDuration = millis;
            return this;
        }

        public Data setVideoProcess(int percent) {
            this.videoProcess = percent;
            return this;
        }

        public Data setIsInCome(int value) {
            this.isInCome = value;
            return this;
        }
    }
}
