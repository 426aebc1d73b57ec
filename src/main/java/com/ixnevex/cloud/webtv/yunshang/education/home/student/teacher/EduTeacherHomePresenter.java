/*
 * Backs the teacher page. One request loads the teacher with a page of courses, and two others
 * subscribe to or unsubscribe from a course. Page loads report whether they were later pages.
 * Subscription successes carry back the list position the caller passed, so the view knows which
 * row the answer belongs to. Failures of either subscription call share operateError.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.teacher;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduTeacherHome;

/**
 * Asks for a teacher and the teacher's courses after the one named by (lastId, lastUpdateTime), and subscribes to or unsubscribes from a course.
 */
public class EduTeacherHomePresenter {
    private final EduTeacherHomeContract.EduTeacherHomeView view;

    public EduTeacherHomePresenter(EduTeacherHomeContract.EduTeacherHomeView view) {
        this.view = view;
    }

    public void getTeacherHome(String userName, int teacherId, int lastId, String lastUpdateTime) {
        // lastId 0 means the first page; any other value marks a later page for loadSuccess and
        // loadError.
        final boolean loadMore = lastId != 0;
        EduRequest.get("teacher/getHome", new EduRequest.Callback<JsonEduTeacherHome>() {
            @Override
            protected void onSuccess(JsonEduTeacherHome response) {
                view.loadSuccess(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.loadError(message, loadMore);
            }
        }, "username", userName, "teacherId", teacherId, "lastId", lastId, "lastUpdateTime", lastUpdateTime);
    }

    /**
     * position is not sent in the request; it is only captured for subscribeSuccess. A failure
     * goes to operateError without it.
     */
    public void subscribe(String userName, int courseId, final int position) {
        EduRequest.get("course/subscribe", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.subscribeSuccess(response.getMsg(), position);
            }

            @Override
            protected void onFailure(String message) {
                view.operateError(message);
            }
        }, "username", userName, "courseId", courseId);
    }

    /**
     * Same shape as subscribe but against course/unsubscribe. Success goes to
     * cancelSubscribeSuccess with the server's message and the same captured position.
     */
    public void cancelSubscribe(String userName, int courseId, final int position) {
        EduRequest.get("course/unsubscribe", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.cancelSubscribeSuccess(response.getMsg(), position);
            }

            @Override
            protected void onFailure(String message) {
                view.operateError(message);
            }
        }, "username", userName, "courseId", courseId);
    }
}
