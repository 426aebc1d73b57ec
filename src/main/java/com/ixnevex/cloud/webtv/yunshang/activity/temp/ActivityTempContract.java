package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;

import java.util.List;

/**
 * The activity list (all activities, or the user's sign-ups or collections) and its presenter.
 */
public interface ActivityTempContract {

    interface ActivityTempView {
        void showActivities(List<ActivityListTempBean> results);

        void onError(String ex);
    }

    interface ActivityTempPresenter {
        /**
         * @param lastId the id of the last activity shown, 0 for the first page
         * @param type   the list: 2 the user's sign-ups, 1 the user's collections, else all
         */
        void getActivityList(int lastId, int type);
    }
}
