/*
 * Posts one reply to question/reply and passes on the server's message on success, or the failure
 * message on failure. It keeps no state besides the view.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question.reply;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;

/**
 * Sends a teacher's reply to a question.
 */
public class EduTeacherReplyPresenter {
    private final EduTeacherReplyContract.EduTeacherReplyView view;

    public EduTeacherReplyPresenter(EduTeacherReplyContract.EduTeacherReplyView view) {
        this.view = view;
    }

    /**
     * text is sent as the field content, and isOpen is sent as given. Nothing is kept, so a retry
     * needs the same arguments again.
     */
    public void submitReply(String userName, int questionId, String text, boolean isOpen) {
        EduRequest.get("question/reply", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onReplySuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onReplyFailed(message);
            }
        }, "username", userName, "questionId", questionId, "content", text, "isOpen", isOpen);
    }
}
