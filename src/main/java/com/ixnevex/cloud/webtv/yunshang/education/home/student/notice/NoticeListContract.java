/*
 * View callbacks for the paged notices of the user's class. loaderMore marks a result or error
 * that belongs to a further page.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.notice;

import com.ixnevex.cloud.webtv.yunshang.entity.EduClassNoticeBean;
import java.util.List;

/**
 * The notices of the user's class, paged.
 */
public interface NoticeListContract {
    interface NoticeListView {
        void showError(String msg, boolean loaderMore);
        void showNotices(List<EduClassNoticeBean> notices, boolean loaderMore);
    }
}
