/*
 * Holds one micro-site article as read-only values, with fields for all kinds at once. newsType, a
 * string, tells which of the fields a reader uses. No field has a setter, so the bean keeps the
 * values it was filled with.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A micro-site article: its kind (JLCommonNews, JLOutNews, JLVideoNews) and what each kind shows.
 */
public class JLNewDetailBean implements Serializable {
    private String newsType;
    private String title;
    private String content;
    private String outlink;
    private String index_pic;
    private String url;
    private String brief;
    private String column_name;
    /**
     * created_at is kept as a string, and nothing here parses it.
     */
    private String created_at;
    /**
     * clicks is the only number field. Being an int, it holds at most 2147483647.
     */
    private int clicks;

    public String getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOutlink() {
        return outlink;
    }

    public String getIndex_pic() {
        return index_pic;
    }

    public String getUrl() {
        return url;
    }

    public String getBrief() {
        return brief;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getClicks() {
        return clicks;
    }
}
