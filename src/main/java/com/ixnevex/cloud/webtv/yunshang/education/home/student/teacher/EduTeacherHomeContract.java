package com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher;

import com.ixnevex.cloud.webtv.yunshang.entity.EduTeacherHomeBean;

/**
 * A teacher's page: the teacher and the teacher's courses, paged, each to subscribe to.
 */
public interface EduTeacherHomeContract {
    interface EduTeacherHomeView {
        void operateError(String message);
        void subscribeSuccess(String message, int position);
        void loadError(String message, boolean isLoadMore);
        void loadSuccess(EduTeacherHomeBean teacherHome, boolean isLoadMore);
        void cancelSubscribeSuccess(String message, int position);
    }
}
