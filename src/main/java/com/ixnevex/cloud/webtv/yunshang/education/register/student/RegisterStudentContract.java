/*
 * Declares the callbacks a student sign-up screen gets from its presenter: the sign-up result, a
 * school's class list, and the upload token or its failure, each echoing back its flag.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.student;

import com.ixnevex.cloud.webtv.yunshang.entity.EduClassListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import java.util.List;

/**
 * A student's sign-up: photo, name, school and class.
 */
public interface RegisterStudentContract {
    interface StudentView {
        void onRegisterError(String msg);
        void showMessage(String message);
        void onRegisterSuccess(String data);
        void showClassList(List<EduClassListBean> grades);
        void onTokenReceived(UpTokenBean bean, boolean uploadPic);
        void onUploadError(boolean uploadPic);
    }
}
