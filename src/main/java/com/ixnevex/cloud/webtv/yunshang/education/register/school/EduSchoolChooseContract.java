package com.ixnevex.cloud.webtv.yunshang.education.register.school;

import com.ixnevex.cloud.webtv.yunshang.entity.EduSchoolListBean;
import java.util.List;

/**
 * The schools to choose from at sign-up.
 */
public interface EduSchoolChooseContract {
    interface View {
        void showLoadError(String message);
        void showSchools(List<EduSchoolListBean> schools);
    }
}
