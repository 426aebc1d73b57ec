/*
 * Logs in with WeChat in two steps. wxLogin asks the Umeng share API for the user's WeChat
 * profile; on completion, login posts only its uid in a wxLogin body. The reply picks one of three
 * outcomes: success with the user, account binding with the profile map kept from the first step,
 * or failure. Authorization errors, cancellation, network failures and refused replies all end in
 * onLoginFailed, each with its own message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;

/**
 * WeChat login: WeChat answers who the user is, then the server logs in the account bound to that
 * WeChat user, or answers 202 when none is bound yet.
 */
public class WXLoginPresenterImpl implements WXLoginContract.WXLoginPresenter {
    private final WXLoginContract.WXLoginView view;

    public WXLoginPresenterImpl(WXLoginContract.WXLoginView view) {
        this.view = view;
    }

    @Override
    public void wxLogin(Activity activity) {
        // The activity passed in both builds the API instance and hosts the WeChat authorization;
        // the listener is called back later with the outcome.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            // No progress is reported at start; the view only hears the final outcome.
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The map is handed on whole, so a binding step later still has the profile data
                // without asking WeChat again.
                login(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                view.onLoginFailed("微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                view.onLoginFailed("已取消微信登录");
            }
        });
    }

    private void login(final Map<String, String> data) {
        // Only the uid goes to the server. If the map has no uid entry, get returns null and that
        // is what the body receives.
        UserRequest.post(UserRequest.body("wxLogin", "uid", data.get("uid")),
                new JsonCallback<BaseBean<UserInfoBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserInfoBean> response, int id) {
                        if (response.getCode() == 200) {
                            view.onLoginSuccess(response.getData());
                        } else if (response.getCode() == 202) {
                            // The type is the literal WEIXIN. The map captured from the first step
                            // is passed along, so the binding step gets uid, name, gender and icon
                            // url together.
                            view.onNeedAccountBinding(data, "WEIXIN");
                        } else {
                            view.onLoginFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures use a fixed message distinct from the authorization
                        // and cancellation ones.
                        view.onLoginFailed("网络异常，请稍后重试");
                    }
                });
    }
}
