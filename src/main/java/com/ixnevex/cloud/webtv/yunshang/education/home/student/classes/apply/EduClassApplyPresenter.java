/*
 * Lists the join requests of the user's class and answers one of them by agreeing or refusing.
 * Both answers go through one private helper that differs only in the request path. A successful
 * answer shows the server's message and then asks the view to reload; a failed one only shows the
 * failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.apply;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduApplyList;

/**
 * Asks for the join requests of the user's class, and agrees to or refuses one.
 */
public class EduClassApplyPresenter {
    private final EduClassApplyContract.ApplyView view;

    public EduClassApplyPresenter(EduClassApplyContract.ApplyView view) {
        this.view = view;
    }

    public void loadApplyList(String userName) {
        EduRequest.get("class/getApplyList", new EduRequest.Callback<JsonEduApplyList>() {
            @Override
            protected void onSuccess(JsonEduApplyList response) {
                view.showApplyList(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message);
            }
        }, "username", userName);
    }

    public void agree(String userName, int applyId) {
        answer("class/agree", userName, applyId);
    }

    public void refuse(String userName, int applyId) {
        answer("class/refuse", userName, applyId);
    }

    /**
     * applyId is sent together with the user name, and only the response's message is read from
     * its body.
     */
    private void answer(String path, String userName, int applyId) {
        EduRequest.get(path, new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.showMessage(response.getMsg());
                // The reload happens only after success, so a failed answer does not trigger a new
                // list load.
                view.reloadData();
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        }, "username", userName, "applyId", applyId);
    }
}
