/*
 * Holds one course entry for a course list as a Serializable bean: ids, text, status, counts, two
 * update-time strings, teacher fields, a subscribe flag and a page-view count. It is accessed only
 * through plain getters and setters, and none of them compute or check anything.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class EduCourseListBean implements Serializable {

    private int id;
    private String title;
    private String cover;
    private String info;
    private String status;
    private int commentCount;
    /**
     * Both update times are plain strings; nothing here derives updateTimeShow from updateTime.
     */
    private String updateTime;
    private String updateTimeShow;
    /**
     * The underscore names carry into the accessors, as in getTeacher_name and setTeacher_id.
     */
    private String teacher_name;
    private int teacher_id;
    /**
     * Read through isSubscribe, following the is prefix used for boolean getters.
     */
    private boolean subscribe;
    private int courseCount;
    private int pageview;

    public int getCommentCount() {
        return commentCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getPageview() {
        return pageview;
    }

    public String getStatus() {
        return status;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeShow() {
        return updateTimeShow;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTimeShow(String updateTimeShow) {
        this.updateTimeShow = updateTimeShow;
    }
}
