package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * The answer of the album request: code 200 and the activity's pictures.
 */
public class AlbumClass {
    private int code;
    private List<ActivityImageBean> data;

    public int getCode() {
        return code;
    }

    public List<ActivityImageBean> getData() {
        return data;
    }
}
