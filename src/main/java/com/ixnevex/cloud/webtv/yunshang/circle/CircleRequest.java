package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 * The circle service behind the encrypted gateway. A request is one method: its JSON body (siteId,
 * version, the method's name and fields) is encrypted with the config's codeKey, and the callback
 * decrypts the answer with the same key.
 */
public class CircleRequest {
    public static final String URL = "http://societyapi.example/api";

    /**
     * The gateway map of the circle service: "url" and "codeKey".
     */
    public static Map<String, String> config() {
        return ApiConfig.getConfig(URL);
    }

    public static String body(String name, Object... fields) {
        return ApiConfig.body(name, fields);
    }

    public static void post(Map<String, String> config, String body, Callback<?> callback) {
        ApiConfig.post(config, body, callback);
    }

    /**
     * Sends a comment as the logged-in user. An empty replyName comments on the post itself;
     * otherwise it names the user replied to.
     */
    public static void comment(String postId, String content, String replyName, Callback<?> callback) {
        AppContext app = AppContext.getInstance();
        post(config(), body("circleComment", "username", app.getParam("userName"),
                "nickName", app.getParam("nickName"), "headIcon", app.getParam("headicon"),
                "postId", postId, "content", content, "replyUsername", replyName), callback);
    }
}
