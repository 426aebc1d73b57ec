/*
 * Declares what a teacher sign-up screen hears from its presenter: loaded grade and subject lists,
 * the submit result or error, tips and messages, and the upload token or its failure with the flag
 * it was asked with.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.teacher;

import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import java.util.List;

/**
 * A teacher's sign-up: photo, name, school, grade and subject.
 */
public interface EduRegisterTeacherContract {
    interface EduRegisterTeacherView {
        void showMessage(String message);
        void showTip(String message);
        void onError(String errorMsg);
        void onGradeListLoaded(List<EduClassListBean.EduClass> gradeList);
        void onSubjectListLoaded(List<EduClassListBean.EduClass> subjectList);
        void onSubmitSuccess(String successMsg);
        void onUpTokenLoaded(UpTokenBean upTokenBean, boolean isSubmit);
        void onUploadFailed(boolean isSubmit);
    }
}
