package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;

/**
 * An activity's detail screen and what its presenter hands it.
 */
public interface ActivityDetailContract {

    interface View2 {
        void showActivityDetail(ActDetailsBean detail, CharSequence title, ActivityDetailPresenter.DetailPagerAdapter adapter);

        /** The collection was added or removed. */
        void toggleCollect();

        void onActionFailed(String message);

        /** The user may sign up. */
        void goToSignUpPage();

        /** The user may not sign up: 211 not yet open, 212 closed, 213/214 signed up, 222 full. */
        void onSignUpError(int code);

        /** type 1: the detail failed to load; type 2: a message. */
        void onError(int type, String message);
    }
}
