/*
 * Holds the screen-side calls that TeleTextPresenter makes back into the text/video live screen
 * after each request ends.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;

/**
 * The text/video live screen and its presenter.
 */
public interface TeleTextContract {

    /**
     * Each method here is a result the screen must handle; the presenter calls only these and
     * never touches views itself.
     */
    interface TeleTextView {
        void renderDetail(TeleTextBean teleTextBean);

        void showToast(String msg);

        void showLoadError(String msg);

        /** The live is gone or can't be reached. */
        void showEmptyState(String msg);

        void showLoadingState(String msg);

        /**
         * Takes the count as the server's string, both after loading the count and after a praise.
         */
        void setPraiseNum(String praiseNum);

        void onCommentAdded(String lastId, String time);

        void onReplyAdded(String lastId, String time);

        void onCommentError(String errorMsg);

        void onLikeError(String errorMsg);

        void onFollowError(String errorMsg);

        void showCoinReward(CoinBean coinBean);
    }
}
