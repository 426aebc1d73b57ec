/*
 * Requests a channel's trends page by page with the "trendList" request. It passes each page, or
 * the error, to the view with a flag that tells a first page from later pages.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads a street's trends a page at a time.
 */
public class TrendPresenter {
    private final TrendContract.TrendView view;

    public TrendPresenter(TrendContract.TrendView view) {
        this.view = view;
    }

    public void loadTrendList(String channelId, String page, boolean refresh) {
        // Only the exact page "1" gives false; "2" or null gives true.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("trendList", view, new PracticeRequest.Result<List<PracticeTrendBean>>() {
            @Override
            public void onSuccess(List<PracticeTrendBean> data) {
                view.onDataLoaded(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg, loadMore);
            }
        }, "channelId", channelId, "page", page);
    }
}
