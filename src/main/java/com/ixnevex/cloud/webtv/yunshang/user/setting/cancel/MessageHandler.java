/*
 * Drives account cancellation for UserCancelContract.UserCancelView in two calls. requestCode
 * relays UserRequest.sendCode's outcome to onCodeSent or onSendCodeError. cancelAccount posts the
 * phone and the received code. The reply carries no data the code reads, so it is parsed as
 * BaseBean<Object> and only its code and message matter.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * Account cancellation: an SMS code to the account's phone, then the cancellation it confirms.
 */
public class MessageHandler {
    private final UserCancelContract.UserCancelView view;

    public MessageHandler(UserCancelContract.UserCancelView view) {
        this.view = view;
    }

    public void requestCode(String phone) {
        UserRequest.sendCode(phone, new UserRequest.CodeCallback() {
            @Override
            public void onCodeSent() {
                view.onCodeSent();
            }

            @Override
            public void onCodeFailed(String msg) {
                view.onSendCodeError(msg);
            }
        });
    }

    public void cancelAccount(String phone, String code) {
        UserRequest.post(UserRequest.body("cancelAccount", "phone", phone, "code", code),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Code 200 reports success with no data. Any other code hands the server's
                        // message to onCancelError.
                        if (response.getCode() == 200) {
                            view.onCancelSuccess();
                        } else {
                            view.onCancelError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failure also lands in onCancelError with a fixed message, giving
                        // the view one error path for the submit.
                        view.onCancelError("网络异常，请稍后重试");
                    }
                });
    }
}
