/*
 * Posts a perfectInfo request with the phone, the SMS code, the chosen nickname and the invite
 * code, then hands the parsed reply to the view. The view, set in the constructor, is the only
 * state.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * Creates the account of a phone that logged in by SMS code for the first time, and logs it in.
 */
public class PerfectPresenterImpl implements PerfectContract.PerfectPresenter {
    private final PerfectContract.PerfectView view;

    public PerfectPresenterImpl(PerfectContract.PerfectView view) {
        this.view = view;
    }

    @Override
    public void submit(String phone, String code, String nickName, String inviteCode) {
        UserRequest.post(UserRequest.body("perfectInfo", "phone", phone, "code", code, "nickName", nickName, "inviteCode", inviteCode),
                new JsonCallback<BaseBean<UserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserInfoBean> response, int id) {
                        // Only code 200 counts as success. There is no 202 branch here as in the
                        // code login, so every other code, 202 included, goes to onError with the
                        // server's message.
                        if (response.getCode() == 200) {
                            view.onLoginSuccess(response.getData());
                        } else {
                            view.onError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures and server refusals share onError; network failures
                        // carry a fixed message.
                        view.onError("网络异常，请稍后重试");
                    }
                });
    }
}
