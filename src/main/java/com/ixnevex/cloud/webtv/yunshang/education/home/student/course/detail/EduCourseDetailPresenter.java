/*
 * Drives one lesson screen: it loads the lesson's detail, toggles the user's like, sends a comment
 * or a question, and reports viewing progress. Each method is a single request carrying the user
 * name and lesson id, and the calls share no state, so the presenter imposes no order on them.
 * Results fan out to separate view methods. The like toggles and both progress calls report
 * failures as warning toasts, and the two send calls share showSendError.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduCourseDetail;

/**
 * Asks for a lesson, likes it or takes the like back, sends a comment or a question, and records how far the user watched.
 */
public class EduCourseDetailPresenter {
    private final EduCourseDetailContract.EduCourseDetailView view;

    public EduCourseDetailPresenter(EduCourseDetailContract.EduCourseDetailView view) {
        this.view = view;
    }

    /**
     * A load failure goes to showLoadError, separate from the toasts used by the other calls.
     */
    public void loadDetail(String userName, int lessonId) {
        EduRequest.get("lesson/getDetail", new EduRequest.Callback<JsonEduCourseDetail>() {
            @Override
            protected void onSuccess(JsonEduCourseDetail response) {
                view.showCourseDetail(response.getData());
            }

            @Override
            protected void onFailure(String message) {
                view.showLoadError(message);
            }
        }, "username", userName, "lessonId", lessonId);
    }

    /**
     * onLikeSuccess takes no arguments, so the server's success message is dropped.
     */
    public void likeCourse(String userName, int lessonId) {
        EduRequest.get("lesson/like", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onLikeSuccess();
            }

            @Override
            protected void onFailure(String message) {
                view.showWarningToast(message);
            }
        }, "username", userName, "lessonId", lessonId);
    }

    /**
     * This mirrors likeCourse on lesson/unlike, and its success message is dropped in the same
     * way.
     */
    public void unlikeCourse(String userName, int lessonId) {
        EduRequest.get("lesson/unlike", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onUnlikeSuccess();
            }

            @Override
            protected void onFailure(String message) {
                view.showWarningToast(message);
            }
        }, "username", userName, "lessonId", lessonId);
    }

    /**
     * The text is sent as the content parameter, and the server's success message is passed to
     * onCommentSuccess.
     */
    public void sendComment(String userName, String text, int lessonId) {
        EduRequest.get("lesson/comment", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onCommentSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.showSendError(message);
            }
        }, "username", userName, "content", text, "lessonId", lessonId);
    }

    /**
     * This has the same request shape as sendComment but goes to lesson/ask and reports through
     * onAnswerSuccess. A failure of either send reaches the same showSendError, so the callback
     * alone does not tell the view which send failed.
     */
    public void sendAnswer(String userName, String text, int lessonId) {
        EduRequest.get("lesson/ask", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onAnswerSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.showSendError(message);
            }
        }, "username", userName, "content", text, "lessonId", lessonId);
    }

    /**
     * position is sent as given, with no range or unit check here. Only a failure reaches the
     * view, as a warning toast.
     */
    public void saveProgress(String userName, int lessonId, int position) {
        EduRequest.get("lesson/saveProgress", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                // Sent on leaving the lesson: nothing is left to show.
            }

            @Override
            protected void onFailure(String message) {
                view.showWarningToast(message);
            }
        }, "username", userName, "lessonId", lessonId, "position", position);
    }

    /**
     * Unlike saveProgress, this sends no position. A failure is still shown as a warning toast.
     */
    public void recordFinishedWatching(String userName, int lessonId) {
        EduRequest.get("lesson/finish", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                // Sent on leaving the lesson: nothing is left to show.
            }

            @Override
            protected void onFailure(String message) {
                view.showWarningToast(message);
            }
        }, "username", userName, "lessonId", lessonId);
    }
}
