package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.callback.Callback;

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
}
