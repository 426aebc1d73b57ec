/*
 * View callbacks for one lesson's screen: the loaded detail, the result of liking or unliking, and
 * the result of sending a comment or question. Like results arrive without a message.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.course.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseDetailBean;

/**
 * A lesson: its video, like, and a comment or question sent.
 */
public interface EduCourseDetailContract {
    interface EduCourseDetailView {
        void onLikeSuccess();
        void onUnlikeSuccess();
        void showToastMessage(String message);
        void showCourseDetail(EduCourseDetailBean courseDetail);
        void showLoadError(String message);
        void showWarningToast(String message);
        void showSendError(String message);
        void onCommentSuccess(String message);
        void onAnswerSuccess(String message);
    }
}
