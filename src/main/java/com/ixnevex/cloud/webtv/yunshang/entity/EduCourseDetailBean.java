/*
 * Holds one lesson with its video address, counts and the user's like flag. status is the only
 * field with a setter, so it is the one value a caller can change after the bean is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * A lesson of a course: its video, counts, the like of the user, its length (seconds) and how far the user watched it (%).
 */
public class EduCourseDetailBean {
    private int id;
    private String title;
    private String cover;
    private String url;
    private int pageview;
    private int commentCount;
    private int loveCount;
    /**
     * Neither love nor loveCount has a setter, so a like from the user changes neither of them in
     * this bean.
     */
    private boolean love;
    /**
     * Reading duration in seconds and progress in percent, a lesson with duration 600 and progress
     * 50 has been watched up to second 300.
     */
    private int duration;
    private int progress;
    private String updateTime;
    private String updateTimeShow;
    private String status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public int getPageview() {
        return pageview;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public boolean isLove() {
        return love;
    }

    public int getDuration() {
        return duration;
    }

    public int getProgress() {
        return progress;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeShow() {
        return updateTimeShow;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
