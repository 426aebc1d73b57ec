package com.ixnevex.cloud.webtv.yunshang.education.home.student.result;

import com.ixnevex.cloud.webtv.yunshang.entity.EduResultBean;

/**
 * The user's results: the terms, or the exams of one term.
 */
public interface EduResultContract {
    interface EduResultView {
        void showResult(EduResultBean eduResultBean);
        void showError(String message);
    }
}
