/*
 * Loads one page of the user's own questions with their replies, and hands the view the page kind.
 * The view's parameter named refresh receives that flag.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.question;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseAnswer;

/**
 * Asks for the user's questions after lastUpdateTime ("" for the first page).
 */
public class EduStudentQuestionPresenter {
    private final EduStudentQuestionContract.View view;

    public EduStudentQuestionPresenter(EduStudentQuestionContract.View view) {
        this.view = view;
    }

    public void loadAnswers(String userName, String lastUpdateTime) {
        // This is true for any non-empty lastUpdateTime, meaning a further page. The first page,
        // requested with an empty string, passes false as refresh.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("question/getMine", new EduRequest.Callback<JsonEduCourseAnswer>() {
            @Override
            protected void onSuccess(JsonEduCourseAnswer response) {
                view.showAnswers(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message, loadMore);
            }
        }, "username", userName, "lastUpdateTime", lastUpdateTime);
    }
}
