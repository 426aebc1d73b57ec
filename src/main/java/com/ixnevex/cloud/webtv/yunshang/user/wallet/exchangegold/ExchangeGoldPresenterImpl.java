/*
 * Loads the user's coin info and exchanges coins for money through the user gateway, passing the
 * outcomes to the view. Each request reads the user name at the moment it is sent. onDestroy
 * clears the view, and every callback checks it, so replies that arrive late are dropped.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * The exchange's requests: the user's coins and rate, and the exchange of coins for money.
 */
public class ExchangeGoldPresenterImpl implements ExchangeGoldContract.ExchangeGoldPresenter {
    private ExchangeGoldContract.ExchangeGoldView view;

    public ExchangeGoldPresenterImpl(ExchangeGoldContract.ExchangeGoldView view) {
        this.view = view;
    }

    /**
     * The cast assumes the stored user name is a String; if none is stored, the result is null.
     */
    private static String userName() {
        return (String) AppContext.getInstance().getParam("userName");
    }

    @Override
    public void attach() {
        UserRequest.post(UserRequest.body("integralUserInfo", "username", userName()),
                new JsonCallback<BaseBean<IntegralUserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<IntegralUserInfoBean> response, int id) {
                        if (view == null) {
                            return;
                        }
                        // A 200 reply without data is treated as a failure and shows the server's
                        // message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showUserInfo(response.getData());
                        } else {
                            view.showFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (view != null) {
                            view.showFailure("获取数据失败");
                        }
                    }
                });
    }

    @Override
    public void exchange(String coins) {
        // The amount is sent, under the field coin, as the string the caller passes; this method
        // does not check it.
        UserRequest.post(UserRequest.body("exchangeGold", "username", userName(), "coin", coins),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (view == null) {
                            return;
                        }
                        // Only the code is checked on an exchange; the reply's data is not used.
                        if (response.getCode() == 200) {
                            view.onExchangeSuccess();
                        } else {
                            // A rejected exchange shows the server's message through showMessage,
                            // while a failed request goes to showFailure, so the view can tell the
                            // two apart.
                            view.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (view != null) {
                            view.showFailure("兑换失败，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After this call the view reference is gone, and no callback touches the screen.
        view = null;
    }
}
