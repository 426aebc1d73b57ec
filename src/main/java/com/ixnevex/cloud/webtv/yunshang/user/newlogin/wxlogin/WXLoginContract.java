package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

import java.util.Map;

public interface WXLoginContract {
    interface WXLoginView {
        void onLoginSuccess(UserInfoBean userinfo);

        void onLoginFailed(String message);

        /** The WeChat account is bound to no phone yet: map holds uid, name, gender and iconurl. */
        void onNeedAccountBinding(Map<String, String> map, String type);
    }

    interface WXLoginPresenter {
        void wxLogin(Activity activity);
    }
}
