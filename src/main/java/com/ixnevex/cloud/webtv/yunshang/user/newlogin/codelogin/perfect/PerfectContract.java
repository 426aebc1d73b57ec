/*
 * Contract for the profile completion screen: one submit with phone, code, nickname and invite
 * code, answered by success with the user or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface PerfectContract {
    interface PerfectView {
        void onLoginSuccess(UserInfoBean user);

        void onError(String msg);
    }

    interface PerfectPresenter {
        void submit(String phone, String code, String nickName, String inviteCode);
    }
}
