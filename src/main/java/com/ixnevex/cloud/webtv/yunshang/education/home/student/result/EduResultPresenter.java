/*
 * Fetches results from result/get for one user and passes the response data or the failure message
 * to the view. The same call serves both the term list and one term's exams; only the year and
 * term values sent choose between them. No flag or state is kept between calls.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.result;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduResult;

/**
 * Asks for the user's terms (year and term 0) or the exams of one term.
 */
public class EduResultPresenter {
    private final EduResultContract.EduResultView view;

    public EduResultPresenter(EduResultContract.EduResultView view) {
        this.view = view;
    }

    public void getResult(String userName, int year, int term) {
        EduRequest.get("result/get", new EduRequest.Callback<JsonEduResult>() {
            @Override
            protected void onSuccess(JsonEduResult response) {
                view.showResult(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message);
            }
        }, "username", userName, "year", year, "term", term);
    }
}
