package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.edit;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Adding a lesson (its video and cover uploaded first) or renaming one.
 */
public interface EduCourseDetailContract {
    interface View2 {
        void onError(String error);
        void onSubmitSuccess(String msg);
        void onTokenLoaded(UpTokenBean bean, boolean tobeUpload);
        void onUploadError(boolean error);
    }
}
