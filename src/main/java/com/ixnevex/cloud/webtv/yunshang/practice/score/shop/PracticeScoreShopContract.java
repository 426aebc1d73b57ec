/*
 * Declares the score shop list callbacks: a page of items or an error, each flagged as load-more
 * or not.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import java.util.List;

/**
 * The score shop and its presenter.
 */
public interface PracticeScoreShopContract {
    interface View2 {
        void onLoadError(String a, boolean b);
        void onLoadSuccess(List<PracticeShopListBean> a, boolean b);
    }
}
