package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

/**
 * Contract of a post's page.
 */
public interface CircleDetailContract {

    interface CircleDetailView {
        void showDetail(CircleHomeBean bean);

        void onLoadError(String message);

        void onLoadFailed(String message);

        void onCommentSuccess(String message);

        void onPraiseSuccess(int status);

        void onDeleteSuccess(String message);

        /**
         * A comment, praise, delete or chat request failed.
         */
        void onActionFailed(String message);

        void openChat();
    }
}
