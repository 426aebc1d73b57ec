/*
 * Requests one page of donateList through PracticeRequest and hands the view the projects or the
 * failure message, each flagged true unless page is "1".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the donation projects a page at a time.
 */
public class PracticeDonateListPresenter {
    private final PracticeDonateListContract.View2 view;

    public PracticeDonateListPresenter(PracticeDonateListContract.View2 view) {
        this.view = view;
    }

    public void loadList(String page) {
        // For example, "1" gives false, so the view can tell a first load from a later one, while
        // "2" or null gives true.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("donateList", view, new PracticeRequest.Result<List<PracticeDonateBean>>() {
            @Override
            public void onSuccess(List<PracticeDonateBean> data) {
                view.onListLoaded(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFailed(msg, loadMore);
            }
        }, "page", page);
    }
}
