package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseDetailBean;
import java.util.List;

/**
 * The lessons of one of the teacher's courses, paged, each deleted or put online or offline; the answer's message names the action done.
 */
public interface CourseDetailContract {
    interface CourseDetailView {
        void onItemActionDone(String msg, int position);
        void onCourseListLoaded(List<EduCourseDetailBean> data, boolean load);
        void showLoadError(String msg, boolean load);
        void showMessage(String msg);
    }
}
