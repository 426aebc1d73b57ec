/*
 * Drives the teacher's course list: a paged load and three per-course actions. The three actions
 * share act, which differs only in the endpoint path. All three report success through
 * onOperationSuccess with the server's message and failure through onToastMessage, so the callback
 * does not say which action finished.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseList;

/**
 * Asks for the teacher's courses after the one named by (lastId, lastUpdateTime), and deletes a course or puts it online or offline.
 */
public class CourseTeacherPresenter {
    private final CourseTeacherContract.CourseTeacherView view;

    public CourseTeacherPresenter(CourseTeacherContract.CourseTeacherView view) {
        this.view = view;
    }

    public void loadCourseList(String userName, int lastId, String lastUpdateTime) {
        // A nonzero lastId marks a later page; lastUpdateTime is only sent along and plays no part
        // in the flag.
        final boolean loadMore = lastId != 0;
        EduRequest.get("teacher/getCourseList", new EduRequest.Callback<JsonEduCourseList>() {
            @Override
            protected void onSuccess(JsonEduCourseList response) {
                view.onDataLoaded(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.onLoadError(message, loadMore);
            }
        }, "username", userName, "lastId", lastId, "lastUpdateTime", lastUpdateTime);
    }

    /**
     * Delete, offline and online differ only in the path passed to act.
     */
    public void deleteCourse(String userName, int courseId) {
        act("teacher/deleteCourse", userName, courseId);
    }

    public void offlineCourse(String userName, int courseId) {
        act("teacher/offlineCourse", userName, courseId);
    }

    public void onlineCourse(String userName, int courseId) {
        act("teacher/onlineCourse", userName, courseId);
    }

    /**
     * Sends username and courseId to the given path. No row position travels with the call, so the
     * callbacks receive only a message.
     */
    private void act(String path, String userName, int courseId) {
        EduRequest.get(path, new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onOperationSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onToastMessage(message);
            }
        }, "username", userName, "courseId", courseId);
    }
}
