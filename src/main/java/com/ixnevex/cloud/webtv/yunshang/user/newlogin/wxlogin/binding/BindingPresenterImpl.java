/*
 * Maps UserRequest.sendCode's callbacks onto the binding view. bindAccount posts a wxBind body
 * that combines the WeChat uid and profile with the phone, its SMS code and the invite code. A 200
 * reply logs in with the returned user; any other reply, and any network failure, goes to
 * showError.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * Binds a WeChat user to a phone, checked by the SMS code sent to it (a new phone gets an account),
 * and logs it in.
 */
public class BindingPresenterImpl implements BindingContract.BindingPresenter {
    private final BindingContract.BindingView view;

    public BindingPresenterImpl(BindingContract.BindingView view) {
        this.view = view;
    }

    @Override
    public void sendCode(String phone) {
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
    public void bindAccount(String uid, String nickName, String phone, String code, String inviteCode, String gender, String iconUrl) {
        // Two wire names differ from the parameters: gender is sent as sex and iconUrl as logo. A
        // rename here must keep the server's names.
        UserRequest.post(UserRequest.body("wxBind", "uid", uid, "nickName", nickName, "phone", phone, "code", code,
                "inviteCode", inviteCode, "sex", gender, "logo", iconUrl),
                new JsonCallback<BaseBean<UserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserInfoBean> response, int id) {
                        // Code 200 is the only success; for any other code, the server's message
                        // is shown as is.
                        if (response.getCode() == 200) {
                            view.onLoginSuccess(response.getData());
                        } else {
                            view.showError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures share showError with a fixed message, so the view
                        // cannot tell them from refusals.
                        view.showError("网络异常，请稍后重试");
                    }
                });
    }
}
