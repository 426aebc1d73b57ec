/*
 * View callbacks for one class notice: the loaded notice, or the error message when loading fails.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.notice.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.EduClassNoticeBean;

/**
 * One class notice.
 */
public interface NoticeDetailContract {
    interface View2 {
        void showError(String errorMsg);
        void showDetail(EduClassNoticeBean notice);
    }
}
