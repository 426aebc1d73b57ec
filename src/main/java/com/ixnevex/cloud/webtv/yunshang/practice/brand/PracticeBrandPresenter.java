/*
 * Requests one page of brandList through PracticeRequest and hands the view the list or the
 * failure message, flagged true unless page is "1".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the brand projects a page at a time.
 */
public class PracticeBrandPresenter {
    private final PracticeBrandContract.View view;

    public PracticeBrandPresenter(PracticeBrandContract.View view) {
        this.view = view;
    }

    public void loadBrands(String page) {
        // For example, page "1" gives false, while "3" or null gives true.
        final boolean loadMore = !"1".equals(page);
        // Failures of any kind, including an empty list, arrive at onLoadError.
        PracticeRequest.get("brandList", view, new PracticeRequest.Result<List<PracticeBrandBean>>() {
            @Override
            public void onSuccess(List<PracticeBrandBean> data) {
                view.onLoadSuccess(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadError(msg, loadMore);
            }
        }, "page", page);
    }
}
