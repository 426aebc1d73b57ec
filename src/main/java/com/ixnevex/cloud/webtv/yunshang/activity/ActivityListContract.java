package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

/**
 * The old campaign list and what its presenter hands it.
 */
public interface ActivityListContract {

    interface ActivityListView {
        void showEmpty(String message);

        void showData(List<ActivityListBean> list);

        void showError(String message);
    }
}
