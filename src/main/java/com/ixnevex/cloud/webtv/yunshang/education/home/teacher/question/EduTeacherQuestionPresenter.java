/*
 * Loads the teacher's question list from question/getTeacherList and passes the data or the
 * failure message to the view, together with the later-page flag. Only the username and the time
 * cursor are sent.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseAnswer;

/**
 * Asks for the questions on the teacher's lessons after lastUpdateTime ("" for the first page).
 */
public class EduTeacherQuestionPresenter {
    private final EduTeacherQuestionContract.EduTeacherQuestionView view;

    public EduTeacherQuestionPresenter(EduTeacherQuestionContract.EduTeacherQuestionView view) {
        this.view = view;
    }

    public void loadQuestions(String userName, String lastUpdateTime) {
        // The time cursor alone sets the flag: "" gives false and any other string true. A null
        // lastUpdateTime throws NullPointerException here, before any request is made.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("question/getTeacherList", new EduRequest.Callback<JsonEduCourseAnswer>() {
            @Override
            protected void onSuccess(JsonEduCourseAnswer response) {
                view.onLoadSuccess(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.onLoadFailed(message, loadMore);
            }
        }, "username", userName, "lastUpdateTime", lastUpdateTime);
    }
}
