package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * A teacher's page: the teacher and the teacher's courses.
 */
public class EduTeacherHomeBean {
    private EduUserInfoBean teacher;
    private List<EduCourseListBean> albumList;

    public EduUserInfoBean getTeacher() {
        return teacher;
    }

    public List<EduCourseListBean> getAlbumList() {
        return albumList;
    }
}
