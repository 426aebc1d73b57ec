package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.callback.Callback;

/**
 * The campaign service's encrypted gateway, for the requests that change something (votes,
 * comments, sign-ups, collections): one method a request, its answer decrypted with codeKey().
 */
public class ActRequest {
    public static final String URL = "http://api.example/api";

    public static void post(Callback<?> callback, String name, Object... fields) {
        ApiConfig.post(ApiConfig.getConfig(URL), ApiConfig.body(name, fields), callback);
    }

    public static String codeKey() {
        return ApiConfig.getConfig(URL).get("codeKey");
    }
}
