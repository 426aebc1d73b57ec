/*
 * Callbacks that LoginPresenter uses for the SMS-code login.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.code;

import com.ixnevex.cloud.webtv.yunshang.entity.LoginFirstBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

/**
 * The older SMS-code login screen.
 */
public interface LoginContract {

    interface View2 {
        /**
         * A non-200 answer or a 200 with no data, carrying the server's message; network errors go
         * to onRequestError instead.
         */
        void onFailure(String error);

        void onRequestError(String error);

        /**
         * Used only by the user-info request, for both server refusals and network errors.
         */
        void onError(String error);

        void saveLoginUser(UserBean user);

        void onCodeSent(String message);

        void onSendCodeFailed(String error);

        void onFirstLoginChecked(LoginFirstBean loginFirst);

        void onLoginSuccess(UserInfoBean user);
    }
}
