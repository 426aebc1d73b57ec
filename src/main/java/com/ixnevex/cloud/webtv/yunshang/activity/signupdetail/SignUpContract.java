/*
 * Callbacks the sign-up screen gets from SignUpPresenter: its start, the upload token, and each
 * failure.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail;

public interface SignUpContract {

    interface SignUpView {
        void init();

        void onSignUpSuccess();

        void onUploadTokenReceived(String token);

        void onSignUpFailed();

        void onImageUploadFailed();
    }
}
