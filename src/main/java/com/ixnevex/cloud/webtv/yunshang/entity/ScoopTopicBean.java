/*
 * Holds a scoop topic as a fixed triple of name, id and site id, which only the constructor sets
 * since there are no setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 爆料话题（板块）
 */
public class ScoopTopicBean implements Serializable {
    private String name;
    private int id;
    private int siteId;

    public ScoopTopicBean(String name, int id, int siteId) {
        this.name = name;
        this.id = id;
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getSiteId() {
        return siteId;
    }
}
