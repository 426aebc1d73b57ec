package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

/**
 * The scoop feed and its presenter.
 */
public interface ScoopContract {

    interface ScoopListView {
        /**
         * @param loadMore true when the page follows the ones shown, false for a first page
         */
        void onListLoaded(List<ScoopListBean> list, boolean loadMore);

        void onListEmpty(String msg, boolean loadMore);

        /** The server refused a first page. */
        void onListError(String msg);

        /** The request failed. */
        void onListFailure(String msg);

        /** The server refused a following page. */
        void onListMessage(String msg);

        /** No network for a first page. */
        void onListNetError(String msg);

        /** No network for a following page. */
        void showMessage(String msg);

        void onTopicsLoaded(List<ScoopTopicBean> list);

        void onTopicEmpty(String msg);

        void onTopicError(String msg);

        void onTopicNetError(String msg);
    }
}
