/*
 * View callbacks for the older register screen: a failed code send, a network failure on submit, a
 * refused registration, and success with the user.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;

/**
 * The older register screen.
 */
public interface RegisterContract {

    interface RegisterView {
        void onCodeSendFailed(String error);

        void onCommitFailed(String error);

        void onRegisterFailed(String error);

        void onRegisterSuccess(UserBean user);
    }
}
