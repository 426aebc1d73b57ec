package com.ixnevex.cloud.webtv.yunshang.education.home.student.recommend;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import java.util.List;

/**
 * The recommended (most viewed) courses, paged; the boolean is true for a further page.
 */
public interface EduRecommendCourseContract {
    interface View {
        void showLoadError(String error, boolean refresh);
        void showCourses(List<EduCourseListBean> data, boolean refresh);
    }
}
