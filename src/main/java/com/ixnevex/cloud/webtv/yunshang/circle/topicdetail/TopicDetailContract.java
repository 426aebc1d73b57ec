package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Contract of a topic's page: the topic and its posts.
 */
public interface TopicDetailContract {

    interface CircleTopicView {
        void showTopicInfo(CircleHomeBean.TagList t);

        void onCircleListLoaded(List<CircleHomeBean> circleLists, boolean isLoadMore);

        /**
         * The topic doesn't exist.
         */
        void onLoadEmpty(String message);

        /**
         * The first page of posts failed.
         */
        void onLoadError(String errorMessage);

        /**
         * The service can't be reached.
         */
        void onLoadFailed(String errorMessage);

        /**
         * The topic failed to load.
         */
        void onLoadFailedRetry(String message);

        void onRefreshFinished(String message);

        /**
         * A further page of posts failed.
         */
        void onCommentFailed(String msg);

        void onCommentSuccess(int postId, String message, int type);

        void onPostCommentError(String msg);
    }
}
