/*
 * Makes one EduRequest call per teacher sign-up step and forwards each result to the view given in
 * the constructor, keeping no other state. Grades depend on a school id while subjects take none.
 * Both lists arrive as the same entry type, so the view tells them apart only by which callback
 * fires.
 */
package com.ixnevex.cloud.webtv.yunshang.education.register.teacher;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduSubList;

/**
 * Asks for an upload token, a school's grades and the subjects, and signs a teacher up.
 */
public class EduRegisterTeacherPresenter {
    private final EduRegisterTeacherContract.EduRegisterTeacherView view;

    public EduRegisterTeacherPresenter(EduRegisterTeacherContract.EduRegisterTeacherView view) {
        this.view = view;
    }

    /**
     * isSubmit goes nowhere but back to the view, either with the token or with the failure, whose
     * message is dropped.
     */
    public void requestUpToken(final boolean isSubmit) {
        EduRequest.get("common/getUpToken", new EduRequest.Callback<BaseBean<UpTokenBean>>() {
            @Override
            protected void onSuccess(BaseBean<UpTokenBean> response) {
                view.onUpTokenLoaded(response.getData(), isSubmit);
            }

            @Override
            protected void onFailure(String message) {
                view.onUploadFailed(isSubmit);
            }
        });
    }

    /**
     * A failed grade load reaches the view as a tip, not as an error.
     */
    public void loadGrades(int schoolId) {
        EduRequest.get("school/getGradeList", new EduRequest.Callback<JsonEduSubList>() {
            @Override
            protected void onSuccess(JsonEduSubList response) {
                view.onGradeListLoaded(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showTip(message);
            }
        }, "schoolId", schoolId);
    }

    /**
     * Sends no parameters, so the subject list does not depend on the chosen school.
     */
    public void loadSubjects() {
        EduRequest.get("school/getSubjectList", new EduRequest.Callback<JsonEduSubList>() {
            @Override
            protected void onSuccess(JsonEduSubList response) {
                view.onSubjectListLoaded(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showTip(message);
            }
        });
    }

    /**
     * The subject goes up as an id but the grade as its name. On success the view receives the
     * answer's message.
     */
    public void submitRegister(String userName, String name, String logo, int schoolId, int subjectId, String gradeName) {
        EduRequest.get("register/teacher", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onSubmitSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onError(message);
            }
        }, "username", userName, "name", name, "logo", logo, "schoolId", schoolId, "subjectId", subjectId, "grade", gradeName);
    }
}
