package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * A course: whether the user collected it, its summary and its lessons.
 */
public class EduCourseBean {
    private boolean subscribe;
    private String info;
    private List<EduCourseDetailBean> courseList;

    public boolean isSubscribe() {
        return subscribe;
    }

    public String getInfo() {
        return info;
    }

    public List<EduCourseDetailBean> getCourseList() {
        return courseList;
    }
}
