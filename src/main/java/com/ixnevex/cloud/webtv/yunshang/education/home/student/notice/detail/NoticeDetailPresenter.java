/*
 * Loads one class notice by its id and passes either the notice or the failure message to the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.notice.detail;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduNoticeDetail;

/**
 * Asks for one class notice.
 */
public class NoticeDetailPresenter {
    private final NoticeDetailContract.View2 view;

    public NoticeDetailPresenter(NoticeDetailContract.View2 view) {
        this.view = view;
    }

    /**
     * Only the notice id is sent, with no user name, so this request does not depend on who is
     * logged in.
     */
    public void getDetail(int noticeId) {
        EduRequest.get("notice/getDetail", new EduRequest.Callback<JsonEduNoticeDetail>() {
            @Override
            protected void onSuccess(JsonEduNoticeDetail response) {
                view.showDetail(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message);
            }
        }, "noticeId", noticeId);
    }
}
