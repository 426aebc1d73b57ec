package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * The student home: the recommended (hot) and latest courses and the local schools.
 */
public class EduHomeStudentBean {
    private List<EduCourseListBean> hotAlbumList;
    private List<EduCourseListBean> lastAlbumList;
    private List<EduSchoolListBean> schoolList;

    public List<EduCourseListBean> getHotAlbumList() {
        return hotAlbumList;
    }

    public List<EduCourseListBean> getLastAlbumList() {
        return lastAlbumList;
    }

    public List<EduSchoolListBean> getSchoolList() {
        return schoolList;
    }
}
