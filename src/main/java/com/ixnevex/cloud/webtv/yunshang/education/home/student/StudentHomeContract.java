package com.ixnevex.cloud.webtv.yunshang.education.home.student;

import com.ixnevex.cloud.webtv.yunshang.entity.EduHomeStudentBean;

/**
 * The student home: the recommended and latest courses and the local schools.
 */
public interface StudentHomeContract {
    interface View2 {
        void showHomeData(EduHomeStudentBean bean);
        void showLoadError(String error);
    }
}
