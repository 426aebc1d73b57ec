/*
 * Declares the callbacks through which the flash news presenter reports each request's outcome.
 * They cover the item detail or its empty and network-error states, a page of comments, the result
 * of posting a comment, and the coin earned for reading. The loadmore flag of showComments tells a
 * first page from a later one.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

import java.util.List;

/**
 * The flash news screen and its presenter.
 */
public interface CatchNewsContract {

    interface CatchNewsView {
        void showDetail(CatchSmallBean news);

        void showLoadError(String message);

        void showNetworkError(String message);

        void showEmptyState(String message);

        void showComments(List<CatchSmallBean.Comments> comments, boolean loadmore, boolean addTop);

        void showEmptyComments(String message);

        void showCommentError(String message);

        void showToast(String message);

        void onCommentSuccess(String message);

        void onCommentFailed(String message);

        void onCommentError(String message);

        void onCoinSuccess(CoinBean coin);

        void onCoinFailed(String message);
    }
}
