/*
 * Loads the user's class and its pending join requests with two independent requests on the same
 * user name, and sends each result to its own view method. The two calls share no state and may be
 * made in either order, but they report failures in different ways.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduApplyList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduClass;

/**
 * Asks for the user's class and, for its head teacher, the join requests.
 */
public class EduClassPresenter {
    private final EduClassContract.View2 view;

    public EduClassPresenter(EduClassContract.View2 view) {
        this.view = view;
    }

    public void loadClassInfo(String userName) {
        EduRequest.get("class/getInfo", new EduRequest.Callback<JsonEduClass>() {
            @Override
            protected void onSuccess(JsonEduClass response) {
                view.showClassInfo(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message);
            }
        }, "username", userName);
    }

    public void loadApplyList(String userName) {
        EduRequest.get("class/getApplyList", new EduRequest.Callback<JsonEduApplyList>() {
            @Override
            protected void onSuccess(JsonEduApplyList response) {
                view.showApplyList(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                // A failed join-request load goes to hideApplyLayout with its message, not to
                // showError.
                view.hideApplyLayout(message);
            }
        }, "username", userName);
    }
}
