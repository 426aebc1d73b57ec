/*
 * Sends each user-centre request through UserRequest as a body naming a server method, and turns
 * the decoded BaseBean answer into one call on the view. The view is the only state, and each
 * request is independent. Each answer comes back asynchronously through a JsonCallback built with
 * the same codeKey that UserRequest uses for the config. A code of 200 means success; what happens
 * on other codes and on network errors differs from method to method, as noted below.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;

import java.util.List;

import okhttp3.Call;

/**
 * The user centre's requests: the user's coins, the coin rate, the lottery banners and the invite
 * code the user enters.
 */
public class UserPresenter {
    private final UserContract.View view;

    public UserPresenter(UserContract.View view) {
        this.view = view;
    }

    /**
     * Read from the shared AppContext on every call, so each request uses whoever is logged in at
     * that moment; the cast throws if the param holds something other than a String.
     */
    private static String userName() {
        return (String) AppContext.getInstance().getParam("userName");
    }

    public void loadIntegralInfo() {
        UserRequest.post(UserRequest.body("integralUserInfo", "username", userName()),
                new JsonCallback<BaseBean<IntegralUserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<IntegralUserInfoBean> response, int id) {
                        // Both checks are needed: a 200 with no data goes to showError with the
                        // server's message, never to showIntegralInfo with null.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showIntegralInfo(response.getData());
                        } else {
                            view.showError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，请稍后重试");
                    }
                });
    }

    public void loadExchangeRate() {
        UserRequest.post(UserRequest.body("exchangeRate"),
                new JsonCallback<BaseBean<ExchangerRateBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<ExchangerRateBean> response, int id) {
                        // Non-200 answers and network errors are dropped silently, so the view may
                        // never get a rate; a 200 with null data is passed on as null.
                        if (response.getCode() == 200) {
                            view.onExchangeRate(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    public void loadAdvList() {
        UserRequest.post(UserRequest.body("luckDrawAdv"),
                new JsonCallback<BaseBean<List<LuckDrawAdvBean>>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<List<LuckDrawAdvBean>> response, int id) {
                        // Any non-200 code becomes null, the same as a network error, so the view
                        // gets exactly one showAdvBanner call per request either way.
                        view.showAdvBanner(response.getCode() == 200 ? response.getData() : null);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showAdvBanner(null);
                    }
                });
    }

    public void commitInviteCode(String inviteCode) {
        // The username is read from AppContext at call time; the invite code is sent exactly as
        // the caller gives it, with no check here.
        UserRequest.post(UserRequest.body("commitInviteCode", "username", userName(), "inviteCode", inviteCode),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Only 200 counts as accepted; any other code and a network error both end
                        // in onInviteSubmitted, with the server's message or a fixed text.
                        if (response.getCode() == 200) {
                            view.onInviteCommitted(response.getMsg());
                        } else {
                            view.onInviteSubmitted(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onInviteSubmitted("提交失败，请稍后重试");
                    }
                });
    }
}
