package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import java.util.List;

/**
 * The teacher's courses, paged, each deleted or put online or offline.
 */
public interface CourseTeacherContract {
    interface CourseTeacherView {
        void onLoadError(String msg, boolean isMore);
        void onDataLoaded(List<EduCourseListBean> data, boolean isMore);
        void onOperationSuccess(String msg);
        void onToastMessage(String msg);
    }
}
