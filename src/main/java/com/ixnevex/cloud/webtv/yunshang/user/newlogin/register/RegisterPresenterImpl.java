/*
 * Relays the two register steps to the view. sendVerifyCode maps UserRequest.sendCode's callbacks
 * onto onCodeSent and onCodeError. register posts a register body with phone, password, nickname,
 * code and invite code. The password is forwarded exactly as given, so the caller supplies the
 * encrypted form the contract names.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * Registers a phone with a password, checked by the SMS code sent to it, and logs it in.
 */
public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {
    private final RegisterContract.RegisterView view;

    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Override
    public void sendVerifyCode(String phone) {
        UserRequest.sendCode(phone, new UserRequest.CodeCallback() {
            @Override
            public void onCodeSent() {
                view.onCodeSent();
            }

            @Override
            public void onCodeFailed(String msg) {
                view.onCodeError(msg);
            }
        });
    }

    @Override
    public void register(String phone, String password, String nickName, String code, String inviteCode) {
        // No field is checked here, so the screen must validate its input before calling; whatever
        // it passes goes into the body.
        UserRequest.post(UserRequest.body("register", "phone", phone, "password", password, "nickName", nickName, "code", code, "inviteCode", inviteCode),
                new JsonCallback<BaseBean<UserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserInfoBean> response, int id) {
                        // Only code 200 registers, passing the parsed user on. Any other code
                        // hands the server's message to onRegisterError.
                        if (response.getCode() == 200) {
                            view.onRegisterSuccess(response.getData());
                        } else {
                            view.onRegisterError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures use the same error callback with a fixed message, so
                        // the view sees one error path.
                        view.onRegisterError("网络异常，请稍后重试");
                    }
                });
    }
}
