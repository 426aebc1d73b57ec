package com.ixnevex.cloud.webtv.yunshang.education.home.student.question;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseAnswerBean;
import java.util.List;

/**
 * The user's questions and their replies, paged; the boolean is true for a further page.
 */
public interface EduStudentQuestionContract {
    interface View {
        void showLoadError(String error, boolean refresh);
        void showAnswers(List<EduCourseAnswerBean> data, boolean refresh);
    }
}
