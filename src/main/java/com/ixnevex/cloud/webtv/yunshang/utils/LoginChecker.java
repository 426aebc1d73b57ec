package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import java.util.HashMap;

import storage.prefs.core.SpUtils;

/**
 * The login session: whether a user is logged in, storing a logged-in user, and the answer to a
 * request that the server refused.
 */
public class LoginChecker {
    /** The store key of the logged-in user (a UserInfoBean). */
    private static final String KEY_LOGIN = "login";

    public interface LoginCallback {
        void onResult(boolean isLogin);

        void onError(String msg);
    }

    /** Answers whether a user is logged in, that is whether a logged-in user is stored. */
    public static void checkLogin(Context context, LoginCallback callback) {
        callback.onResult(SpUtils.contains(KEY_LOGIN) && SpUtils.get(KEY_LOGIN) != null);
    }

    /**
     * Stores the user who just logged in: the app params the screens read, the stored user, then
     * the login event. The event id names the way of logging in for analytics.
     */
    public static void saveLoginInfo(UserInfoBean user, String eventId) {
        HashMap<String, Object> params = AppContext.getInstance().getConfigMap();
        String userName = user.getUsername();
        if (StringUtils.isEmpty(user.getNickName())) {
            params.put("nickName", StringUtils.formatUserName(userName));
        } else {
            params.put("nickName", user.getNickName());
        }
        params.put("userName", userName);
        params.put("headicon", user.getLogo());
        params.put("email", user.getEmail());
        params.put("inviteCode", user.getInviteCode());
        params.put("code", user.getOwnCode());
        params.put("sex", StringUtils.isEmpty(user.getSex()) ? "C" : user.getSex());
        params.put("phoneNum", user.getTelphone());
        params.put("loginToken", user.getToken());
        SpUtils.put(KEY_LOGIN, user);
        EventBusHelper.getInstance().post(new EventMessages.LoginEvent2(true));
        EventTracker.getInstance().trackEvent(eventId);
    }

    /** A request answered with another code than 200: says so. */
    public static void handleErrorCode(int code) {
        Context context = AppContextHolder.getInstance().getContext();
        Toast.makeText(context, "请求失败（" + code + "）", Toast.LENGTH_SHORT).show();
    }
}
