package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface LoginContract {
    interface LoginView {
        void onCodeSent();

        void onCodeFailed(String msg);

        void onLoginSuccess(UserInfoBean user);

        /** The phone has no account yet: the user completes a profile first. */
        void onNeedPerfectInfo();

        void onLoginFailed(String msg);

        void onError(String msg);
    }

    interface LoginPresenter {
        void requestCode(String phone);

        void login(String phone, String code);
    }
}
