/*
 * Loads the student home for the logged-in user and hands the view either the response's payload
 * or the failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduHomeStudent;

/**
 * Asks for the student home of the logged-in user.
 */
public class StudentHomePresenter {
    private final StudentHomeContract.View2 view;

    public StudentHomePresenter(StudentHomeContract.View2 view) {
        this.view = view;
    }

    public void loadData() {
        // The user name is not passed in by the caller: it is read from the app-wide parameters at
        // each call and sent as the username parameter.
        EduRequest.get("student/getHome", new EduRequest.Callback<JsonEduHomeStudent>() {
            @Override
            protected void onSuccess(JsonEduHomeStudent response) {
                view.showHomeData(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message);
            }
        }, "username", AppContext.getInstance().getParam("userName"));
    }
}
