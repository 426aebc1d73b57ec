/*
 * Loads one page of the latest courses, with no user attached, positioned by the last shown
 * course's id and update time.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.latest;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseList;

/**
 * Asks for the latest courses after the one named by (lastId, lastUpdateTime); 0 and "" ask for the first page.
 */
public class LatestCoursePresenter {
    private final LatestCourseContract.LatestCourseView view;

    public LatestCoursePresenter(LatestCourseContract.LatestCourseView view) {
        this.view = view;
    }

    public void loadCourses(int lastId, String lastUpdateTime) {
        // The page kind is decided by lastUpdateTime alone, with an empty value meaning the first
        // page; lastId is only sent as a request parameter. A null lastUpdateTime throws here.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("course/getLatestList", new EduRequest.Callback<JsonEduCourseList>() {
            @Override
            protected void onSuccess(JsonEduCourseList response) {
                view.showCourses(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message, loadMore);
            }
        }, "lastId", lastId, "lastUpdateTime", lastUpdateTime);
    }
}
