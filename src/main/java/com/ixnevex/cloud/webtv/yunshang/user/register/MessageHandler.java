/*
 * Sends the SMS code and the register request for the older register screen, reporting through
 * that screen's RegisterContract.RegisterView. The view, set in the constructor, is the only
 * state. Replies are parsed into BaseBean<UserBean> rather than the UserInfoBean the newer
 * register presenter uses.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * The older register screen's requests: the SMS code, and the account with its password.
 */
public class MessageHandler {
    private final RegisterContract.RegisterView view;

    public MessageHandler(RegisterContract.RegisterView view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        UserRequest.sendCode(phone, new UserRequest.CodeCallback() {
            @Override
            public void onCodeSent() {
            }

            @Override
            public void onCodeFailed(String msg) {
                view.onCodeSendFailed(msg);
            }
        });
    }

    public void register(String phone, String password, String nickName, String code, String inviteCode) {
        // The body is the same register body the newer presenter builds, and the password goes out
        // exactly as passed in.
        UserRequest.post(UserRequest.body("register", "phone", phone, "password", password, "nickName", nickName, "code", code, "inviteCode", inviteCode),
                new JsonCallback<BaseBean<UserBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserBean> response, int id) {
                        // Code 200 passes the user on. Any other code goes to onRegisterFailed
                        // with the server's message.
                        if (response.getCode() == 200) {
                            view.onRegisterSuccess(response.getData());
                        } else {
                            view.onRegisterFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures use a separate callback, onCommitFailed, so the view
                        // can tell a network failure from a refused registration.
                        view.onCommitFailed("网络异常，请稍后重试");
                    }
                });
    }
}
