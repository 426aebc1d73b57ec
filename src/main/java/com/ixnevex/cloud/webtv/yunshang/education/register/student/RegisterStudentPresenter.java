/*
 * Turns each student sign-up step into one EduRequest call and routes its success or failure to
 * one method of the view passed in. No state is kept beyond that view, so the calls need no fixed
 * order, and answers reach the view whenever the callbacks run.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.student;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduClassList;

/**
 * Asks for an upload token and a school's grades and classes, and signs a student up.
 */
public class RegisterStudentPresenter {
    private final RegisterStudentContract.StudentView view;

    public RegisterStudentPresenter(RegisterStudentContract.StudentView view) {
        this.view = view;
    }

    /**
     * The flag is never sent; it is captured and handed back with the token or the failure. A
     * failure drops the server's message.
     */
    public void requestToken(final boolean uploadPic) {
        EduRequest.get("common/getUpToken", new EduRequest.Callback<BaseBean<UpTokenBean>>() {
            @Override
            protected void onSuccess(BaseBean<UpTokenBean> response) {
                view.onTokenReceived(response.getData(), uploadPic);
            }

            @Override
            protected void onFailure(String message) {
                view.onUploadError(uploadPic);
            }
        });
    }

    /**
     * Only the answer's data list reaches the view. On failure the message is shown as a plain
     * message, not as a sign-up error.
     */
    public void loadClassList(int schoolId) {
        EduRequest.get("school/getClassList", new EduRequest.Callback<JsonEduClassList>() {
            @Override
            protected void onSuccess(JsonEduClassList response) {
                view.showClassList(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showMessage(message);
            }
        }, "schoolId", schoolId);
    }

    /**
     * The arguments after the callback alternate a parameter name and its value. On success the
     * view gets the answer's message, not its data.
     */
    public void register(String userName, String name, int schoolId, int classId, String logo) {
        EduRequest.get("register/student", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onRegisterSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onRegisterError(message);
            }
        }, "username", userName, "name", name, "schoolId", schoolId, "classId", classId, "logo", logo);
    }
}
