/*
 * Callbacks for the teacher's question list; each says whether the answered page was a later page
 * rather than the first.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseAnswerBean;
import java.util.List;

/**
 * The students' questions on the teacher's lessons, paged.
 */
public interface EduTeacherQuestionContract {
    interface EduTeacherQuestionView {
        void onLoadFailed(String msg, boolean isLoadMore);
        void onLoadSuccess(List<EduCourseAnswerBean> list, boolean isLoadMore);
    }
}
