package com.ixnevex.cloud.webtv.yunshang.education.home.student.course;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseBean;

/**
 * A course: its header, its lessons and its summary, collected or not.
 */
public interface EduCourseContract {
    interface CourseView {
        void showMessage(String msg);
        void onCollectCancelled(String msg);
        void onCollectSuccess(String msg);
        void showLoadError(String msg);
        void showCourse(EduCourseBean data);
    }
}
