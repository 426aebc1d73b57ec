/*
 * Runs a course search in one of two orders. Each public method builds the whole argument list as
 * alternating names and values and passes it to search. search makes the request and sends the
 * answer to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.search.detail;

import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseList;

/**
 * Searches the courses by keyword, in the user's school (isLocal) or all, newest or most viewed first, after the course named by the cursor (lastId 0 for the first page).
 */
public class EduCourseSearchPresenter {
    private final EduCourseSearchContract.View view;

    public EduCourseSearchPresenter(EduCourseSearchContract.View view) {
        this.view = view;
    }

    /**
     * Sends order "time" with lastUpdateTime as the second cursor field. lastId is used twice:
     * once in search to set the flag, and once as a request field.
     */
    public void loadByUpdateTime(String userName, String keyWord, boolean isLocal, int lastId, String lastUpdateTime) {
        search(lastId, "username", userName, "keyword", keyWord, "isLocal", isLocal, "order", "time", "lastId", lastId, "lastUpdateTime", lastUpdateTime);
    }

    /**
     * Same request with order "pageview". The second cursor field becomes lastPageview, an int,
     * instead of a time string.
     */
    public void loadByPageview(String userName, String keyWord, boolean isLocal, int lastId, int lastPageview) {
        search(lastId, "username", userName, "keyword", keyWord, "isLocal", isLocal, "order", "pageview", "lastId", lastId, "lastPageview", lastPageview);
    }

    private void search(int lastId, Object... fields) {
        // Only lastId sets the flag, so the first page needs lastId 0 whatever the other cursor
        // field holds.
        final boolean loadMore = lastId != 0;
        EduRequest.get("course/search", new EduRequest.Callback<JsonEduCourseList>() {
            @Override
            protected void onSuccess(JsonEduCourseList response) {
                view.onLoadSuccess(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.onLoadFailed(message, loadMore);
            }
        }, fields);
    }
}
