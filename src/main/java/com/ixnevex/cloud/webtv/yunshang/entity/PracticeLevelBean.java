/*
 * Holds one level record: id, site id, creation time, the level number, and an int lower and upper
 * limit, behind plain getters and setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeLevelBean implements Serializable {

    private String createTime;
    private int id;
    private int level;
    /**
     * lowerLimit and upperLimit are stored exactly as set, with no check relating them to each
     * other or to level; both read 0 until set.
     */
    private int lowerLimit;
    private int siteId;
    private int upperLimit;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }
}
