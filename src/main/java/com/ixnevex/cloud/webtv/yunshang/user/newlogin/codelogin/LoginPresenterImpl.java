/*
 * Turns the two steps of SMS code login into view callbacks. requestCode relays the outcome of
 * UserRequest.sendCode. login posts the phone and code as a codeLogin body, then sorts the reply
 * into three outcomes: success, a profile still to complete, or failure. The view is the only
 * state and is set once in the constructor. Nothing here enforces that requestCode ran before
 * login.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * SMS code login: the server sends a code to the phone, then logs in with it. A phone without an
 * account is answered with code 202.
 */
public class LoginPresenterImpl implements LoginContract.LoginPresenter {
    private final LoginContract.LoginView view;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void requestCode(String phone) {
        UserRequest.sendCode(phone, new UserRequest.CodeCallback() {
            @Override
            public void onCodeSent() {
                view.onCodeSent();
            }

            @Override
            public void onCodeFailed(String msg) {
                view.onCodeFailed(msg);
            }
        });
    }

    @Override
    public void login(String phone, String code) {
        // The reply is parsed by ResponseParser with the key from UserRequest.codeKey(), the same
        // pairing the other UserRequest posts in this code use.
        UserRequest.post(UserRequest.body("codeLogin", "phone", phone, "code", code),
                new JsonCallback<BaseBean<UserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserInfoBean> response, int id) {
                        // Code 200 hands the user data to the view. Code 202 means the phone has
                        // no account, so the view goes to profile completion with no data. Any
                        // other code passes the server's message on.
                        if (response.getCode() == 200) {
                            view.onLoginSuccess(response.getData());
                        } else if (response.getCode() == 202) {
                            view.onNeedPerfectInfo();
                        } else {
                            view.onLoginFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures reach the view as a fixed network message rather than
                        // the exception's text, so the view cannot tell one cause from another.
                        view.onError("网络异常，请稍后重试");
                    }
                });
    }
}
