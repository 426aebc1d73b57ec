package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

/**
 * One topic's scoops and their presenter.
 */
public interface ScoopTopicContract {

    interface ScoopTopicView {
        /**
         * @param isStickyTop true when the page follows the ones shown, false for a first page
         */
        void showList(List<ScoopListBean> list, boolean isStickyTop);

        void showEmpty(String msg);

        void showError(String errorMsg);

        void showNetworkError(String msg);

        /** The server refused a following page. */
        void showToast(String msg);

        /** A following page came back empty. */
        void finishRefresh(String msg);
    }
}
