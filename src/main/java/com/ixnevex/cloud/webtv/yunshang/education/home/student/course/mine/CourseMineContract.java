package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import java.util.List;

/**
 * The courses the user subscribed to, paged, each with its subscribe toggle.
 */
public interface CourseMineContract {
    interface CourseMineView {
        void showMessage(String message);
        void showCourses(List<EduCourseListBean> courses, boolean isLoadMore);
        void onSubscribed(String message, int position);
        void onUnsubscribed(String message, int position);
        void showError(String error, boolean isLoadMore);
    }
}
