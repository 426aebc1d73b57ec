/*
 * Sends a keyword and a page with the "volunteerList" request. It reports the page, or the error,
 * to the view with a flag that separates first pages from later ones.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Finds the volunteers whose name holds a keyword, a page at a time.
 */
public class PracticeVolSearchPresenter {
    private final PracticeVolSearchContract.View2 view;

    public PracticeVolSearchPresenter(PracticeVolSearchContract.View2 view) {
        this.view = view;
    }

    public void search(String keyword, String page) {
        // Only page "1" is a first page; "2", or a null page, is flagged as load-more.
        final boolean loadMore = !"1".equals(page);
        PracticeRequest.get("volunteerList", view, new PracticeRequest.Result<List<PracticeVolunteerBean>>() {
            @Override
            public void onSuccess(List<PracticeVolunteerBean> data) {
                view.onVolunteersLoaded(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadError(msg, loadMore);
            }
        }, "keyword", keyword, "page", page);
    }
}
