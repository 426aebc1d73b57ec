/*
 * Supports the lesson editor: getting an upload token, adding a lesson with its video and cover
 * addresses, and renaming a lesson. Add and rename both report through onSubmitSuccess and
 * onError, so the two share their callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.detail.edit;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Asks for an upload token, adds a lesson to a course, or renames a lesson.
 */
public class EduCourseDetailPresenter {
    private final EduCourseDetailContract.View2 view;

    public EduCourseDetailPresenter(EduCourseDetailContract.View2 view) {
        this.view = view;
    }

    /**
     * tobeUpload is not sent; it is handed back unchanged with either outcome. On failure the
     * server message is dropped, and only this flag reaches onUploadError.
     */
    public void getUpToken(final boolean tobeUpload) {
        EduRequest.get("common/getUpToken", new EduRequest.Callback<BaseBean<UpTokenBean>>() {
            @Override
            protected void onSuccess(BaseBean<UpTokenBean> response) {
                view.onTokenLoaded(response.getData(), tobeUpload);
            }

            @Override
            protected void onFailure(String message) {
                view.onUploadError(tobeUpload);
            }
        });
    }

    /**
     * videoUrl and coverUrl are sent as the fields url and cover, and duration is sent as given,
     * with no range check here.
     */
    public void submitCourse(String userName, int courseId, String title, String videoUrl, String coverUrl, int duration) {
        EduRequest.get("teacher/addLesson", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onSubmitSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onError(message);
            }
        }, "username", userName, "courseId", courseId, "title", title, "url", videoUrl, "cover", coverUrl, "duration", duration);
    }

    /**
     * Only the title changes. No courseId is sent; lessonId alone names the lesson.
     */
    public void updateCourse(String userName, String title, int lessonId) {
        EduRequest.get("teacher/updateLesson", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onSubmitSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onError(message);
            }
        }, "username", userName, "title", title, "lessonId", lessonId);
    }
}
