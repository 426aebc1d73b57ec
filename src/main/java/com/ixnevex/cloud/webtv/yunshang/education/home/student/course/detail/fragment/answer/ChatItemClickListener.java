package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.answer;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseAnswerBean;
import java.util.List;

/**
 * The questions of a lesson and their replies, paged.
 */
public interface ChatItemClickListener {
    interface NewsListView {
        void onError(String msg, boolean isLoadMore);
        void onDataLoaded(List<EduCourseAnswerBean> data, boolean isLoadMore);
    }
}
