package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * The small video feed and its presenter.
 */
public interface SmallVideoContract {

    interface SmallVideoView {
        /** A following page had nothing more. */
        void onLoadFinished(String info);

        void showError(String error);

        void showEmpty(String empty);

        void showNetworkError(String msg);

        /** A following page failed. */
        void showToast(String toast);

        /**
         * @param loadMore true when the page follows the ones shown, false for a first page
         */
        void onDataLoaded(List<NewsBean> list, boolean loadMore);
    }
}
