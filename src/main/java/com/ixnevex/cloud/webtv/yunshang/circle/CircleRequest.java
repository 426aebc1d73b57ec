package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;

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

    /**
     * The body of one method; fields come as name, value pairs.
     */
    public static String body(String name, Object... fields) {
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 212);
            json.put("version", MyConfig.version);
            json.put("name", name);
            for (int i = 0; i + 1 < fields.length; i += 2) {
                json.put((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static void post(Map<String, String> config, String body, Callback<?> callback) {
        OkHttpUtils.postByte()
                .url(config.get("url"))
                .content(ApiConfig.encrypt(config.get("codeKey"), body))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(callback);
    }
}
