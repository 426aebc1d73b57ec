/*
 * Runs the SMS-code login as separate requests through UserRequest, each reporting back to the
 * view once. Nothing is kept between calls, so the view drives the order: sendCode for the code,
 * checkFirstLogin to learn whether the phone is new, login with the code, then getUserInfo.
 * getUserInfo reads the login token, and bindScene the userName, from AppContext at call time, so
 * both depend on those params having been stored before they are called.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.code;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.LoginFirstBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * The older SMS-code login's requests: the code, whether the phone has an account, the login (a
 * new phone registers with its nickname, invite code and password), the user's info and the push
 * scenes the user follows.
 */
public class LoginPresenter {
    private final LoginContract.View2 view;

    public LoginPresenter(LoginContract.View2 view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        UserRequest.sendCode(phone, new UserRequest.CodeCallback() {
            @Override
            public void onCodeSent() {
                // The server's message is not passed on; on success the view always gets an empty
                // string.
                view.onCodeSent("");
            }

            @Override
            public void onCodeFailed(String msg) {
                view.onSendCodeFailed(msg);
            }
        });
    }

    public void checkFirstLogin(String phone) {
        UserRequest.post(UserRequest.body("checkFirstLogin", "phone", phone),
                new JsonCallback<BaseBean<LoginFirstBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<LoginFirstBean> response, int id) {
                        // A 200 without data is treated as a failure and goes to onFailure with
                        // the server's message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onFirstLoginChecked(response.getData());
                        } else {
                            view.onFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onRequestError("网络异常，请稍后重试");
                    }
                });
    }

    /** An empty nickName logs an account in; else the phone registers. */
    public void login(String phone, String code, String nickName, String inviteCode, String password) {
        // nickName must not be null, since isEmpty is called on it; any non-empty nickname, even a
        // single space, selects register and sends all five fields, while the code login sends
        // only phone and code.
        String body = nickName.isEmpty() ? UserRequest.body("codeLogin", "phone", phone, "code", code)
                : UserRequest.body("register", "phone", phone, "code", code, "nickName", nickName, "inviteCode", inviteCode, "password", password);
        UserRequest.post(body, new JsonCallback<BaseBean<UserBean>>(new ResponseParser(), UserRequest.codeKey()) {
            @Override
            public void onResponse(BaseBean<UserBean> response, int id) {
                if (response.getCode() == 200 && response.getData() != null) {
                    // The view gets the bare user to store; the full user info comes only from a
                    // later getUserInfo call.
                    view.saveLoginUser(response.getData());
                } else {
                    view.onFailure(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onRequestError("网络异常，请稍后重试");
            }
        });
    }

    public void getUserInfo(String userName) {
        // The token is read from AppContext when this runs, so it must have been stored before
        // this call.
        UserRequest.post(UserRequest.body("userInfo", "username", userName, "token", AppContext.getInstance().getParam("loginToken")),
                new JsonCallback<BaseBean<UserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserInfoBean> response, int id) {
                        // onLoginSuccess comes only from this request, not from login, so the view
                        // treats the login as complete only after its user info has arrived.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onLoginSuccess(response.getData());
                        } else {
                            view.onError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError("获取用户信息失败");
                    }
                });
    }

    public void bindScene(String sceneId) {
        // Fire and forget: both callbacks are empty, so the caller never learns whether the scene
        // was bound.
        UserRequest.post(UserRequest.body("bindScene", "username", AppContext.getInstance().getParam("userName"), "sceneId", sceneId),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
