/*
 * Issues "streetList" requests for one view in two forms: paged by institution and type, or a
 * keyword search by type with no institution or page. Paged results go to showStreetPage with a
 * load-more flag, and search results go to showStreetList.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the streets under an institution by type, a page at a time, or those whose name holds a keyword.
 */
public class SubStreetNewPresenter {
    private final ChatItemClickListener.NewsListView view;

    public SubStreetNewPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void loadStreetList(String instId, String type, String page) {
        // Page "1" is a first page (false); any other value, null included, is flagged as
        // load-more.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("streetList", view, new PracticeRequest.Result<List<PracticeListBean>>() {
            @Override
            public void onSuccess(List<PracticeListBean> data) {
                view.showStreetPage(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoadError(msg, loadMore);
            }
        }, "instId", instId, "type", type, "page", page);
    }

    /**
     * Failures here are always reported as not load-more, because a search has no page.
     */
    public void searchStreet(String keyword, String type) {
        PracticeRequest.get("streetList", view, new PracticeRequest.Result<List<PracticeListBean>>() {
            @Override
            public void onSuccess(List<PracticeListBean> data) {
                view.showStreetList(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoadError(msg, false);
            }
        }, "keyword", keyword, "type", type);
    }
}
