package com.ixnevex.cloud.webtv.yunshang.main;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;

/**
 * The start screen and its presenter.
 */
public interface MainContract {

    interface MainView {
        void onConfigLoaded(AppConfigBean data);

        void onConfigFailed();

        void onUpkeep();
    }
}
