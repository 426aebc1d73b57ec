package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * The user service behind the encrypted gateway: one method a request, its JSON body (siteId,
 * version, the method's name and fields) encrypted with the config's codeKey; the callback
 * decrypts the answer with codeKey().
 */
public class UserRequest {
    public static final String URL = "http://api.example/api";

    public static String codeKey() {
        return ApiConfig.getConfig(URL).get("codeKey");
    }

    public static String body(String name, Object... fields) {
        return ApiConfig.body(name, fields);
    }

    public static void post(String body, Callback<?> callback) {
        ApiConfig.post(ApiConfig.getConfig(URL), body, callback);
    }

    /** Asks the server to send an SMS code to the phone; the server keeps it for the check. */
    public static void sendCode(String phone, final CodeCallback callback) {
        post(body("sendCode", "phone", phone), new JsonCallback<BaseBean<Object>>(new ResponseParser(), codeKey()) {
            @Override
            public void onResponse(BaseBean<Object> response, int id) {
                if (response.getCode() == 200) {
                    callback.onCodeSent();
                } else {
                    callback.onCodeFailed(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onCodeFailed("验证码发送失败，请稍后重试");
            }
        });
    }

    public interface CodeCallback {
        void onCodeSent();

        void onCodeFailed(String msg);
    }
}
