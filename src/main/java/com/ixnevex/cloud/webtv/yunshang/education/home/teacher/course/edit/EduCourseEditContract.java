package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.edit;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Creating or editing a course: title, summary and cover (uploaded first).
 */
public interface EduCourseEditContract {
    interface View {
        void onTokenReceived(UpTokenBean token, boolean needParamsCallback);
        void onCourseSaved(String msg);
        void onSubmitError(String msg);
        void onUploadFailed(boolean needParamsCallback);
    }
}
