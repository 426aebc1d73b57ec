package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes;

import com.ixnevex.cloud.webtv.yunshang.entity.EduApplyListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduClassbean;
import java.util.List;

/**
 * The user's class: its latest notice, head teacher and students, and for its head teacher the join requests.
 */
public interface EduClassContract {
    interface View2 {
        void showClassInfo(EduClassbean bean);
        void showApplyList(List<EduApplyListBean> lists);
        void hideApplyLayout(String message);
        void showError(String error);
    }
}
