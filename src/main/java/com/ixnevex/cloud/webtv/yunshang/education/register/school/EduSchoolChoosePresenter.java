/*
 * Requests school/getList, the same endpoint EduSchoolPresenter uses. It passes the data list to
 * showSchools or the failure message to showLoadError. It holds no state beyond the view.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.school;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduSchoolList;

/**
 * Asks for the schools.
 */
public class EduSchoolChoosePresenter {
    private final EduSchoolChooseContract.View view;

    public EduSchoolChoosePresenter(EduSchoolChooseContract.View view) {
        this.view = view;
    }

    public void loadSchools() {
        EduRequest.get("school/getList", new EduRequest.Callback<JsonEduSchoolList>() {
            @Override
            protected void onSuccess(JsonEduSchoolList response) {
                view.showSchools(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message);
            }
        });
    }
}
