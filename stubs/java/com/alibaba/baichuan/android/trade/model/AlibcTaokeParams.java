// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): the referral ids.
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
    private final String pid;
    private final String subPid;
    private final String unionId;

    public AlibcTaokeParams(String pid, String subPid, String unionId) {
        this.pid = pid;
        this.subPid = subPid;
        this.unionId = unionId;
    }
}
