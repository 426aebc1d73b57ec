package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A picture to show: its address and, where known, its size (0 when not).
 */
public class Image implements Serializable {
    private String url;
    private int width;
    private int height;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
