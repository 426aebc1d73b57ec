/*
 * Lists the user's subscribed courses page by page and toggles a subscription from that list. The
 * load reports the page kind with its result. The toggles pass the row position back to the view
 * unchanged, so each result can be matched to its row, and they report failures only as a message.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.mine;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseList;

/**
 * Asks for the user's subscribed courses after lastUpdateTime ("" for the first page), and subscribes to or unsubscribes from a course.
 */
public class EduMyCoursePresenter {
    private final CourseMineContract.CourseMineView view;

    public EduMyCoursePresenter(CourseMineContract.CourseMineView view) {
        this.view = view;
    }

    public void loadCourses(String userName, String lastUpdateTime) {
        // An empty lastUpdateTime asks for the first page and anything else for a further one. The
        // flag is computed before the request so that both callbacks report the same kind.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("course/getMine", new EduRequest.Callback<JsonEduCourseList>() {
            @Override
            protected void onSuccess(JsonEduCourseList response) {
                view.showCourses(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showError(message, loadMore);
            }
        }, "username", userName, "lastUpdateTime", lastUpdateTime);
    }

    /**
     * position is never sent to the server; it is final so the callback can return it. For
     * example, subscribing to the course at row 3 calls onSubscribed(msg, 3). A failure does not
     * carry the position back.
     */
    public void subscribe(String userName, int courseId, final int position) {
        EduRequest.get("course/subscribe", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onSubscribed(response.getMsg(), position);
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        }, "username", userName, "courseId", courseId);
    }

    /**
     * This mirrors subscribe on course/unsubscribe and returns the same position on success.
     */
    public void unsubscribe(String userName, int courseId, final int position) {
        EduRequest.get("course/unsubscribe", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onUnsubscribed(response.getMsg(), position);
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        }, "username", userName, "courseId", courseId);
    }
}
