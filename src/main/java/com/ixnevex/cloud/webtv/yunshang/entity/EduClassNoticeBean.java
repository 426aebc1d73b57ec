/*
 * Holds one class notice as read-only values with two time strings: updateTime and updateTimeShow.
 * Neither is parsed here.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * A class notice: title, text, pictures and the time it was published.
 */
public class EduClassNoticeBean {
    private int id;
    private String title;
    private String content;
    private String updateTime;
    private String updateTimeShow;
    /**
     * An array, not a list. The getter hands out this same array, so a caller's change to it shows
     * in the bean.
     */
    private String[] picList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeShow() {
        return updateTimeShow;
    }

    public String[] getPicList() {
        return picList;
    }
}
