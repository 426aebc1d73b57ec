/*
 * Contract for binding a WeChat user to a phone: the presenter sends the SMS code and submits the
 * binding. The view hears that the code was sent or failed, and gets either login success with the
 * user or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface BindingContract {
    interface BindingView {
        void showError(String errorMessage);

        void onLoginSuccess(UserInfoBean userInfoBean);

        void onCodeFailed(String errorMessage);

        void onCodeSent();
    }

    interface BindingPresenter {
        void sendCode(String phone);

        /** @param gender M, F or C */
        void bindAccount(String uid, String nickName, String phone, String code, String inviteCode, String gender, String iconUrl);
    }
}
