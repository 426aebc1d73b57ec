/*
 * Supports the course editor: an upload token request, then a create or update of the course.
 * Create and update send the same title, info and cover fields, and update adds courseId. Both
 * report through onCourseSaved and onSubmitError.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.course.edit;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Asks for an upload token, and creates or updates a course.
 */
public class EduCourseEditPresenter {
    private final EduCourseEditContract.View view;

    public EduCourseEditPresenter(EduCourseEditContract.View view) {
        this.view = view;
    }

    /**
     * needParamsCallback is not sent; it is handed back unchanged to onTokenReceived or
     * onUploadFailed. The failure message is dropped.
     */
    public void getUpToken(final boolean needParamsCallback) {
        EduRequest.get("common/getUpToken", new EduRequest.Callback<BaseBean<UpTokenBean>>() {
            @Override
            protected void onSuccess(BaseBean<UpTokenBean> response) {
                view.onTokenReceived(response.getData(), needParamsCallback);
            }

            @Override
            protected void onFailure(String message) {
                view.onUploadFailed(needParamsCallback);
            }
        });
    }

    /**
     * No courseId is sent here. The server's reply message goes to onCourseSaved, the same
     * callback update uses.
     */
    public void createCourse(String userName, String title, String info, String cover) {
        EduRequest.get("teacher/addCourse", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onCourseSaved(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onSubmitError(message);
            }
        }, "username", userName, "title", title, "info", info, "cover", cover);
    }

    /**
     * Same fields as createCourse plus courseId naming the course to change. Every field is sent
     * on each call, not just the changed ones.
     */
    public void updateCourse(String userName, String title, String info, String cover, int courseId) {
        EduRequest.get("teacher/updateCourse", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onCourseSaved(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onSubmitError(message);
            }
        }, "username", userName, "title", title, "info", info, "cover", cover, "courseId", courseId);
    }
}
