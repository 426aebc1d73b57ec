/*
 * Loads one page of the notices of the user's class, keyed on the user name, and reports whether
 * it is the first page or a further one.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.notice;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduNoticeList;

/**
 * Asks for the notices of the user's class after lastUpdateTime ("" for the first page).
 */
public class NoticeListPresenter {
    private final NoticeListContract.NoticeListView view;

    public NoticeListPresenter(NoticeListContract.NoticeListView view) {
        this.view = view;
    }

    public void loadNotices(String userName, String lastUpdateTime) {
        // An empty lastUpdateTime marks the first page. The flag is fixed before the request so
        // that success and failure report the same kind.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("notice/getList", new EduRequest.Callback<JsonEduNoticeList>() {
            @Override
            protected void onSuccess(JsonEduNoticeList response) {
                view.showNotices(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message, loadMore);
            }
        }, "username", userName, "lastUpdateTime", lastUpdateTime);
    }
}
