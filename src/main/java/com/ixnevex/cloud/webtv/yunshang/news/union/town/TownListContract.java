package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The town and unit lists and their presenter.
 */
public interface TownListContract {

    interface TownListView {
        /** The server refused the list. */
        void showError(String msg);

        /** The request failed or there is no network. */
        void showFailure(String msg);

        /** The list is empty. */
        void showLoading(String msg);

        void showUnions(List<UnionBean> list);
    }
}
