package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The list style of the news item at one position of a list (config param "styleBeanList").
 */
public class NewsStyleBean implements Serializable {
    private int position;
    private int commonStyle;
    private int videoStyle;

    public int getPosition() {
        return position;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }
}
