/*
 * Declares the callbacks through which MomentPresenter reports pages of posts, empty and failed
 * loads, and comment results back to its screen.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Contract of the latest-moments tab.
 */
public interface MomentContract {

    interface MomentView {
        void onDataLoaded(List<CircleHomeBean> list, boolean isRefresh);

        void onLoadError(String errorMessage);

        void onEmptyData(String message);

        void onEmptyError(String errorMessage);

        void onRefreshError(String errorMessage);

        void onNetworkError(String errorMessage);

        void onCommentError(String message);

        /**
         * topicId receives the new comment's id from the answer; type is 0 for a comment and 1
         * otherwise.
         */
        void onPostSuccess(int topicId, String message, int type);
    }
}
