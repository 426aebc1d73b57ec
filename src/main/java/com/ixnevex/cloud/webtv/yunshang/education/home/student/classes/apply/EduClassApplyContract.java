package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.apply;

import com.ixnevex.cloud.webtv.yunshang.entity.EduApplyListBean;
import java.util.List;

/**
 * The join requests of the head teacher's class, agreed or refused.
 */
public interface EduClassApplyContract {
    interface ApplyView {
        void showMessage(String message);
        void showApplyList(List<EduApplyListBean> data);
        void reloadData();
        void showError(String msg);
    }
}
