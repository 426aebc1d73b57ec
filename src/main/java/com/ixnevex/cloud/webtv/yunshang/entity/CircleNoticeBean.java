package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A notice of the circle to the user. type 1 is plain text, 2 links to the topic linkId and 3 to
 * the post linkId.
 */
public class CircleNoticeBean implements Serializable {
    private int id;
    private int type;
    private int linkId;
    private String title;
    private String msg;
    private String gmt_create;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getGmt_create() {
        return gmt_create;
    }
}
