package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;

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

    /** The body of one method; fields come as name, value pairs. */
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

    public static void post(String body, Callback<?> callback) {
        Map<String, String> config = ApiConfig.getConfig(URL);
        OkHttpUtils.postByte()
                .url(config.get("url"))
                .content(ApiConfig.encrypt(config.get("codeKey"), body))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(callback);
    }
}
