/*
 * Loads one page of a lesson's questions and their replies, keyed on the lesson id alone with no
 * user name. It tells the view whether the page is the first one or a further one.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail.fragment.answer;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseAnswer;

/**
 * Asks for a lesson's questions after lastUpdateTime ("" for the first page).
 */
public class AnswerPresenter {
    private final ChatItemClickListener.NewsListView view;

    public AnswerPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void loadAnswers(int lessonId, String lastUpdateTime) {
        // An empty lastUpdateTime means the first page and any other value a further page; a null
        // value throws before the request is sent.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("lesson/getQuestions", new EduRequest.Callback<JsonEduCourseAnswer>() {
            @Override
            protected void onSuccess(JsonEduCourseAnswer response) {
                view.onDataLoaded(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.onError(message, loadMore);
            }
        }, "lessonId", lessonId, "lastUpdateTime", lastUpdateTime);
    }
}
