/*
 * Search-screen callbacks; both report whether the answered page was a later page rather than the
 * first.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.search.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;
import java.util.List;

/**
 * Courses found by a keyword, paged.
 */
public interface EduCourseSearchContract {
    interface View {
        void onLoadFailed(String msg, boolean isLoadMore);
        void onLoadSuccess(List<EduCourseListBean> datas, boolean isLoadMore);
    }
}
