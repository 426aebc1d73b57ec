/*
 * View callbacks for the paged latest courses. loaderMore is true when a result or error belongs
 * to a further page.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.latest;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import java.util.List;

/**
 * The latest courses, paged.
 */
public interface LatestCourseContract {
    interface LatestCourseView {
        void showError(String msg, boolean loaderMore);
        void showCourses(List<EduCourseListBean> courses, boolean loaderMore);
    }
}
