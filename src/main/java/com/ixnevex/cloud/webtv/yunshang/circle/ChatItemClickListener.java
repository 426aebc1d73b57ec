package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Contract of the circle home screen: the topic strip above the moment tabs.
 */
public interface ChatItemClickListener {

    interface CircleHomeView {
        void showTopics(List<CircleHomeBean.TagList> list);

        void showEmptyState(String info);

        void showErrorState(String errorInfo);

        void showLoading(String message);
    }
}
