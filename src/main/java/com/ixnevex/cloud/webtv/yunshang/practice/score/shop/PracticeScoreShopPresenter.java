/*
 * Requests score shop items one page at a time through PracticeRequest. It tells the view whether
 * each result or error belongs to a first page or to a later one.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the score shop's items a page at a time.
 */
public class PracticeScoreShopPresenter {
    private final PracticeScoreShopContract.View2 view;

    public PracticeScoreShopPresenter(PracticeScoreShopContract.View2 view) {
        this.view = view;
    }

    public void loadList(String page) {
        // Only the exact string "1" counts as a first page: "1" gives false, while "2" or a null
        // page gives true.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("shopList", view, new PracticeRequest.Result<List<PracticeShopListBean>>() {
            @Override
            public void onSuccess(List<PracticeShopListBean> data) {
                view.onLoadSuccess(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadError(msg, loadMore);
            }
        }, "page", page);
    }
}
