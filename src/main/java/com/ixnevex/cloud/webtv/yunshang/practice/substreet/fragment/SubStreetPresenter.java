/*
 * Requests one page of streets for an institution and type through the "streetList" request. It
 * does so in two variants that differ only in which view interface they report to. The view is
 * held as Object, so each method casts it to the interface it reports to.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the streets under an institution, of one type, a page at a time.
 */
public class SubStreetPresenter {
    private final Object view;

    public SubStreetPresenter(SubStreetContract.SubStreetContractView view) {
        this.view = view;
    }

    public SubStreetPresenter(SubStreetContract.SubStreetView view) {
        this.view = view;
    }

    /**
     * Reports to SubStreetContractView, so the presenter must have been built with that
     * constructor. Any page other than "1" is flagged as load-more.
     */
    public void loadStreetList(String instId, String type, String page) {
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("streetList", view, new PracticeRequest.Result<List<PracticeListBean>>() {
            @Override
            public void onSuccess(List<PracticeListBean> data) {
                ((SubStreetContract.SubStreetContractView) view).onLoadSucceeded(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                ((SubStreetContract.SubStreetContractView) view).onLoadFailed(msg, loadMore);
            }
        }, "instId", instId, "type", type, "page", page);
    }

    /**
     * Sends the same request as loadStreetList but reports to SubStreetView, so it needs the other
     * constructor.
     */
    public void getList(String instId, String type, String page) {
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("streetList", view, new PracticeRequest.Result<List<PracticeListBean>>() {
            @Override
            public void onSuccess(List<PracticeListBean> data) {
                ((SubStreetContract.SubStreetView) view).onDataLoaded(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                ((SubStreetContract.SubStreetView) view).onRequestFailed(msg, loadMore);
            }
        }, "instId", instId, "type", type, "page", page);
    }
}
