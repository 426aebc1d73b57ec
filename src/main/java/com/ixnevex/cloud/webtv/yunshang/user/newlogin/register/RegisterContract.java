/*
 * Contract for the newer register screen: the presenter sends the SMS code and then registers. The
 * view hears that the code was sent or failed, and gets either success with the user or an error
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface RegisterContract {
    interface RegisterView {
        void onRegisterSuccess(UserInfoBean userinfo);

        void onRegisterError(String message);

        void onCodeSent();

        void onCodeError(String msg);
    }

    interface RegisterPresenter {
        void sendVerifyCode(String phone);

        /** @param password the password as EncryptUtils.encrypt gives it */
        void register(String phone, String password, String nickName, String code, String inviteCode);
    }
}
