/*
 * Loads the hot-course list with a single request to course/getHotList and passes the outcome to
 * the view. On success the view gets the response data, and on failure the message. Both calls
 * also carry a flag that says whether the page was the first or a later one.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.recommend;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseList;

/**
 * Asks for the most viewed courses after the one named by (lastId, lastPageview); 0 asks for the first page.
 */
public class EduRecommendCoursePresenter {
    private final EduRecommendCourseContract.View view;

    public EduRecommendCoursePresenter(EduRecommendCourseContract.View view) {
        this.view = view;
    }

    public void loadCourses(int lastId, int lastPageview) {
        // Only lastId sets the flag: 0 gives false (first page) and any other value, such as 57,
        // gives true. The callback captures the flag so that both showCourses and showLoadError
        // receive it.
        final boolean loadMore = lastId != 0;
        EduRequest.get("course/getHotList", new EduRequest.Callback<JsonEduCourseList>() {
            @Override
            protected void onSuccess(JsonEduCourseList response) {
                view.showCourses(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message, loadMore);
            }
        }, "lastId", lastId, "lastPageview", lastPageview);
    }
}
