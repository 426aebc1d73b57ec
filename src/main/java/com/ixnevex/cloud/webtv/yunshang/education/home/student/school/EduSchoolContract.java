/*
 * Callbacks a school-list screen receives: the list on success, or a message when loading fails.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.school;

import com.ixnevex.cloud.webtv.yunshang.entity.EduSchoolListBean;
import java.util.List;

/**
 * The schools of the education service.
 */
public interface EduSchoolContract {
    interface EduSchoolView {
        void showError(String message);
        void showSchoolList(List<EduSchoolListBean> schoolList);
    }
}
