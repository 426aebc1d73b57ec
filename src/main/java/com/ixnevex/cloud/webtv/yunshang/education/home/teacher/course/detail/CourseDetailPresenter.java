/*
 * Drives one course's lesson list: a paged load keyed by update time and three per-lesson actions.
 * The actions share act, which carries the caller's list position back to onItemActionDone. Action
 * failures go to showMessage, while load failures go to showLoadError with the page flag.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseDetailList;

/**
 * Asks for a course's lessons after lastUpdateTime ("" for the first page), and deletes a lesson or puts it online or offline.
 */
public class CourseDetailPresenter {
    private final CourseDetailContract.CourseDetailView view;

    public CourseDetailPresenter(CourseDetailContract.CourseDetailView view) {
        this.view = view;
    }

    public void loadCourseList(String userName, String lastUpdateTime, int courseId) {
        // The time cursor sets the flag, not an id: "" means the first page and any other text a
        // later page. lastUpdateTime must not be null, because isEmpty would throw
        // NullPointerException before any request is made.
        final boolean loadMore = !lastUpdateTime.isEmpty();
        EduRequest.get("teacher/getLessonList", new EduRequest.Callback<JsonEduCourseDetailList>() {
            @Override
            protected void onSuccess(JsonEduCourseDetailList response) {
                view.onCourseListLoaded(response.getData(), loadMore);
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message, loadMore);
            }
        }, "username", userName, "lastUpdateTime", lastUpdateTime, "courseId", courseId);
    }

    /**
     * The id given here is sent as lessonId; position only returns with the answer.
     */
    public void deleteCourse(String userName, int lessonId, int position) {
        act("teacher/deleteLesson", userName, lessonId, position);
    }

    public void offlineCourse(String userName, int lessonId, int position) {
        act("teacher/offlineLesson", userName, lessonId, position);
    }

    public void onlineCourse(String userName, int lessonId, int position) {
        act("teacher/onlineLesson", userName, lessonId, position);
    }

    /**
     * Only username and lessonId are sent; position stays local and is handed to onItemActionDone
     * on success.
     */
    private void act(String path, String userName, int lessonId, final int position) {
        EduRequest.get(path, new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onItemActionDone(response.getMsg(), position);
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        }, "username", userName, "lessonId", lessonId);
    }
}
