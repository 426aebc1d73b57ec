/*
 * Requests one page of an institution's streets ranked by a measure through PracticeRequest.get
 * under the "streetRank" key, forwarding rows or the failure message with the first-page flag. The
 * presenter holds only the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the streets of an institution ranked by one measure, a page at a time.
 */
public class StreetRankPresenter {
    private final StreetRankContract.View2 view;

    public StreetRankPresenter(StreetRankContract.View2 view) {
        this.view = view;
    }

    public void getRankList(String instId, String page, int type) {
        // True for every page but "1"; page "1" gives false, "3" gives true, and the same flag
        // goes to success and failure alike.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("streetRank", view, new PracticeRequest.Result<List<PracticeListBean>>() {
            @Override
            public void onSuccess(List<PracticeListBean> data) {
                view.onDataLoaded(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onRequestFailed(msg, loadMore);
            }
        }, "instId", instId, "page", page, "type", "" + type);
    }
}
