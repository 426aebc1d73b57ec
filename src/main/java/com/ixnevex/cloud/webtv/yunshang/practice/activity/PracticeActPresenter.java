/*
 * Builds the actList parameters for each kind of listing and sends them through PracticeRequest,
 * forwarding the list or the message along with whether the page is a later one.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the activities a page at a time: all by status, keyword and type, a user's, or a street's or team's.
 */
public class PracticeActPresenter {
    private final ChatItemClickListener.NewsListView view;

    public PracticeActPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    /**
     * page is passed twice: once to decide loadMore and once as a request parameter.
     */
    public void getActivityList(String page, String status, String keyword, String type) {
        load(page, "page", page, "status", status, "keyword", keyword, "type", type);
    }

    public void getActivityListForUser(String parentId, String page, String userName) {
        load(page, "parentId", parentId, "page", page, "userName", userName);
    }

    public void getActivityListByParent(String parentId, String page) {
        load(page, "parentId", parentId, "page", page);
    }

    private void load(String page, String... params) {
        // True for any page but "1", null included, so "1" gives false and "2" gives true.
        final boolean loadMore = !"1".equals(page);
        // The view doubles as the request tag.
        PracticeRequest.get("actList", view, new PracticeRequest.Result<List<PracticeAcitivityBean>>() {
            @Override
            public void onSuccess(List<PracticeAcitivityBean> data) {
                view.showLoadSuccess(data, loadMore);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoadError(msg, loadMore);
            }
        }, params);
    }
}
