package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A programme of the mixed live list: type 1 video, else audio.
 */
public class MixListBean implements Serializable {
    private int id;
    private String name;
    private String coverImg;
    private int type;
    private int hits;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getType() {
        return type;
    }

    public int getHits() {
        return hits;
    }
}
