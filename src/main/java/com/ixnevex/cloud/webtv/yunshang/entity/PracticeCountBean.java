/*
 * Holds four int totals, actCount, orgCount, serTime and volCount, behind plain getters and
 * setters; each reads 0 until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeCountBean implements Serializable {
    private int actCount;
    private int orgCount;
    /**
     * serTime is an int here, whereas PracticeNewHomeBean keeps its serTime as a String with a "0"
     * fallback.
     */
    private int serTime;
    private int volCount;

    public int getActCount() {
        return actCount;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public int getSerTime() {
        return serTime;
    }

    public int getVolCount() {
        return volCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public void setSerTime(int serTime) {
        this.serTime = serTime;
    }

    public void setVolCount(int volCount) {
        this.volCount = volCount;
    }
}
