/*
 * Loads one page of the courses whose lessons the user has watched, keyed on the user name, and
 * reports whether the page is the first one or a further one.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.progress;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseList;

/**
 * Asks for the courses whose lessons the user watched, after lastUpdateTime ("" for the first page).
 */
public class CourseProgressPresenter {
    private final CourseProgressContract.View2 view;

    public CourseProgressPresenter(CourseProgressContract.View2 view) {
        this.view = view;
    }

    public void getCourseList(String userName, String lastUpdateTime) {
        // An empty lastUpdateTime means the first page and any other value a further page; a null
        // value throws before the request is sent.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("course/getProgressList", new EduRequest.Callback<JsonEduCourseList>() {
            @Override
            protected void onSuccess(JsonEduCourseList response) {
                view.showCourseList(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message, loadMore);
            }
        }, "username", userName, "lastUpdateTime", lastUpdateTime);
    }
}
