package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;


/**
 * Signing in and out at an activity's place.
 */
public interface SignContract {
    interface View2 {
        void showError(String a);
        void onSignInSuccess();
        void onSignOutSuccess();
    }
}
