/*
 * Requests school/getList with no extra arguments. It passes the response's data list to
 * showSchoolList or the failure message to showError. It holds no state besides the view.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.school;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduSchoolList;

/**
 * Asks for the schools.
 */
public class EduSchoolPresenter {
    private final EduSchoolContract.EduSchoolView view;

    public EduSchoolPresenter(EduSchoolContract.EduSchoolView view) {
        this.view = view;
    }

    public void getSchoolList() {
        EduRequest.get("school/getList", new EduRequest.Callback<JsonEduSchoolList>() {
            @Override
            protected void onSuccess(JsonEduSchoolList response) {
                view.showSchoolList(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message);
            }
        });
    }
}
