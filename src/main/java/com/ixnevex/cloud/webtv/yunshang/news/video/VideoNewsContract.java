/*
 * Callbacks that VideoNewsPresenter reports to: the article or a load error, the comment list, the
 * result of posting a comment, and the coin gained or the reason it failed.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

/**
 * The video news screen and its presenter.
 */
public interface VideoNewsContract {

    interface VideoNewsView {
        void showDetail(NormalNewsBean bean);

        void showDetailError(String message);

        void showComments(List<NormalNewsBean.ArticleComment> comments);

        void onCommentSuccess(String message);

        void onCommentFailed(String message);

        void onCoinGained(CoinBean coin);

        void onCoinFailed(String message);
    }
}
