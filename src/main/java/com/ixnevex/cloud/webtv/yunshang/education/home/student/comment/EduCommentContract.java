/*
 * View callbacks for the user's paged comments. isLoadMore is false for the first page and true
 * for a further one, on data and on error alike.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseCommentBean;
import java.util.List;

/**
 * The user's comments on lessons, paged.
 */
public interface EduCommentContract {
    interface CommentView {
        void showComments(List<EduCourseCommentBean> data, boolean isLoadMore);
        void showError(String msg, boolean isLoadMore);
    }
}
