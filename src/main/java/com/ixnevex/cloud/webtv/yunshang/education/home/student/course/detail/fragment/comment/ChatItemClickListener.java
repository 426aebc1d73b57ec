/*
 * View callbacks for a lesson's paged comments. isLoadMore separates a further page from the first
 * one, on data and on error alike.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseCommentBean;
import java.util.List;

/**
 * The comments of a lesson, paged.
 */
public interface ChatItemClickListener {
    interface NewsListView {
        void onError(String msg, boolean isLoadMore);
        void onDataLoaded(List<EduCourseCommentBean> data, boolean isLoadMore);
    }
}
