/*
 * Declares the callbacks FriendMomentPresenter uses to report pages of moments, recommended users,
 * follow and unfollow results, and comment results. Follow callbacks carry back the ImageView and
 * list position given with the request, so the view knows which row each answer belongs to.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Contract of the friends' moments tab: posts of followed users and a row of users to follow.
 */
public interface FriendMomentContract {

    interface NewsListView {
        void onMomentsLoaded(List<CircleHomeBean> items, boolean isMore);

        void onUsersLoaded(List<CircleHomeBean.User> items);

        /**
         * Called when the recommended-user list is empty.
         */
        void showMomentList();

        void showEmpty(String msg);

        void onFollowSuccess(ImageView v, int position);

        void onUnfollowSuccess(ImageView v, int position);

        void onFollowFailed(String msg, ImageView r);

        void onFollowError(String msg, ImageView r);

        void onCommentSuccess(int commentId, String msg, int replyType);

        void onCommentFailed(String msg);

        void onLoadError(String msg);

        void onLoadMoreError(String msg);

        void onNetworkError(String msg);

        void onRefreshComplete(String msg);
    }
}
