package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.ActCommentBean;

import java.util.List;

/**
 * An activity's comments and what their presenter hands them.
 */
public interface CommentContract {

    interface CommentView {
        /** A page of comments; clear is true for the first page. */
        void showComments(List<ActCommentBean> comments, boolean clear);

        /** Loading failed; init is true for the first page. */
        void showLoadError(String msg, boolean init);

        /** No (more) comments; init is true for the first page. */
        void showEmptyState(boolean init);

        /** Sending a comment failed. */
        void showFailure(boolean init, String msg);

        void showToast(String msg);
    }
}
