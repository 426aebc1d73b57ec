/*
 * Declares the callbacks that NewsPresenter calls from its HTTP callbacks for the article screen.
 * Most actions have a success method and a failure method: detail, comments, ads, praise, collect,
 * comment and coin. The view holds no request state; it only reacts to whatever answer arrives.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

/**
 * The article screen and its presenter.
 */
public interface NewsContract {

    interface View {
        void showNewsDetail(NormalNewsBean bean);

        void showLoadError(String message);

        void showNewsError(String message);

        void showComments(List<NormalNewsBean.ArticleComment> comments);

        /** 0 error, 1 empty, else no comment area. */
        void showCommentState(int state, String message);

        void showErrorToast(String message);

        void showMessage(String message);

        void onCollected(String message);

        void onCollectCancelled();

        void onSubmitFailed(String message);

        void onRequestFinished();

        /**
         * Shared failure path for praise, collect and their cancels. It receives either a fixed
         * network text or the server message. Comment failures go to onCommentFailed instead.
         */
        void onRequestFailed(String message);

        void onPraiseSuccess();

        void onPraiseCancelled();

        void onCommentSuccess(String message);

        void onCommentFailed(String message);

        void onCoinGained(CoinBean bean);

        /**
         * Gets the server message when the coin request returns a non-200 code, and a fixed
         * network text on a transport error.
         */
        void onCoinLimit(String message);

        void onAdvLoaded(List<AdvHomeBean> advs);

        void onAdvFailed();
    }
}
