/*
 * Callbacks the cancellation screen implements for the code step and the cancel step.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

public interface UserCancelContract {
    interface UserCancelView {
        void onSendCodeError(String message);

        void onCancelError(String message);

        void onCodeSent();

        void onCancelSuccess();
    }
}
