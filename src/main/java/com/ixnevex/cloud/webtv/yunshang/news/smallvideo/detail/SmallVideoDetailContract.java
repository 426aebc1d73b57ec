package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoCommentBean;

import java.util.List;

/**
 * One small video with its comments, and its presenter.
 */
public interface SmallVideoDetailContract {

    interface View {
        void showDetail(NewsBean bean);

        void showDetailError(String msg);

        /**
         * @param more true when the page follows the ones shown, false for a first page
         */
        void showComments(List<ShortVideoCommentBean> comments, boolean more);

        /** A first page was empty or failed (error true), or a following page had nothing. */
        void showCommentsState(String msg, boolean more, boolean error);

        void onCommentSent(String msg);

        void onCommentFailed(String msg);
    }
}
