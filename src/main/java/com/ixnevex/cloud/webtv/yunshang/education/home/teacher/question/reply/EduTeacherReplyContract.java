package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question.reply;

/**
 * A teacher's reply to a question, public or not.
 */
public interface EduTeacherReplyContract {
    interface EduTeacherReplyView {
        void onReplyFailed(String msg);
        void onReplySuccess(String msg);
    }
}
