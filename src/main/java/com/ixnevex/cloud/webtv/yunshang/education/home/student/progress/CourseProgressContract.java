/*
 * View callbacks for the paged list of courses the user is watching. loadMore marks a result or
 * error that belongs to a further page.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.progress;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import java.util.List;

/**
 * The courses the user is watching, paged.
 */
public interface CourseProgressContract {
    interface View2 {
        void showLoadError(String errorMsg, boolean loadMore);
        void showCourseList(List<EduCourseListBean> courses, boolean loadMore);
    }
}
