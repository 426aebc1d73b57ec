/*
 * Loads one course for the user and toggles the user's subscription to it. All three requests are
 * independent and are keyed on the user name and course id. The two toggles report success through
 * separate view methods with the server's message, but they share showMessage for failures, so a
 * failed collect and a failed cancel reach the view the same way.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourse;

/**
 * Asks for a course, and collects (subscribes to) it or cancels that.
 */
public class CoursePresenter {
    private final EduCourseContract.CourseView view;

    public CoursePresenter(EduCourseContract.CourseView view) {
        this.view = view;
    }

    /**
     * A load failure goes to showLoadError, which is kept apart from the showMessage used by the
     * toggles.
     */
    public void loadCourse(String userName, int courseId) {
        EduRequest.get("course/getDetail", new EduRequest.Callback<JsonEduCourse>() {
            @Override
            protected void onSuccess(JsonEduCourse response) {
                view.showCourse(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message);
            }
        }, "username", userName, "courseId", courseId);
    }

    /**
     * Collecting is the course/subscribe request. The course is not reloaded afterwards, so the
     * view learns the new state only from this success callback.
     */
    public void collect(String userName, int courseId) {
        EduRequest.get("course/subscribe", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onCollectSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        }, "username", userName, "courseId", courseId);
    }

    /**
     * Cancelling is the course/unsubscribe request and takes the same parameters as collect.
     */
    public void cancelCollect(String userName, int courseId) {
        EduRequest.get("course/unsubscribe", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onCollectCancelled(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        }, "username", userName, "courseId", courseId);
    }
}
