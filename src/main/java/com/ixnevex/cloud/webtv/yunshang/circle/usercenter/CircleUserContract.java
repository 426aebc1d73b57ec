/*
 * Declares the callbacks the circle page's presenter calls: the user's info, each further page of
 * posts, failures of loading, refreshing and paging, the end of the posts, the outcome of follow,
 * unfollow, shield and unshield, a general error message, and the go-ahead to open a chat.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

import java.util.List;

/**
 * Contract of a user's circle page.
 */
public interface CircleUserContract {

    interface CircleUserView {
        void onUserInfoLoaded(CircleUCenterBean userCenter);

        void onMoreTopicsLoaded(List<CircleHomeBean> topics);

        void onLoadFailed(String message);

        void onRefreshFailed(String message);

        void onLoadMoreFailed(String message);

        /**
         * The presenter also calls this when a further page comes back empty, to mark the end of
         * the posts rather than a failure.
         */
        void onRefreshFinished(String message);

        void onFollowSuccess(String message);

        void onFollowFailed(String message);

        void onUnfollowSuccess(String message);

        void onUnfollowFailed(String message);

        void onShieldSuccess(String message);

        void onShieldFailed(String message);

        void onUnshieldSuccess(String message);

        void onUnshieldFailed(String message);

        void onErrorMessage(String message);

        void openChat();
    }
}
