// Stand-in for Tencent Bugly (crash reporting, not rebuilt): the report settings; nothing is sent.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;
    private long appReportDelay;

    public BuglyStrategy setAppChannel(String channel) {
        this.appChannel = channel;
        return this;
    }

    public BuglyStrategy setAppReportDelay(long delay) {
        this.appReportDelay = delay;
        return this;
    }
}
