package com.ixnevex.cloud.webtv.yunshang.utils;

import android.util.Base64;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;

/**
 * The encrypted gateway: the request map of one service ("url", and the "codeKey" from the app's
 * config), and the body cipher, AES with a key made from the codeKey, sent as Base64 text.
 */
public class ApiConfig {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static Map<String, String> getConfig(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        Object codeKey = AppContext.getInstance() == null ? null : AppContext.getInstance().getParam("codeKey");
        map.put("codeKey", codeKey == null ? "" : codeKey.toString());
        return map;
    }

    /**
     * The JSON body of one gateway method: siteId, version, the method's name, and its fields
     * given as name, value pairs.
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

    /** Posts a body to the gateway of a request map, encrypted with its codeKey. */
    public static void post(Map<String, String> config, String body, Callback<?> callback) {
        OkHttpUtils.postByte()
                .url(config.get("url"))
                .content(encrypt(config.get("codeKey"), body))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(callback);
    }

    public static String encrypt(String codeKey, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(codeKey));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String codeKey, String encoded) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(codeKey));
        return new String(cipher.doFinal(Base64.decode(encoded.trim(), Base64.NO_WRAP)), UTF8);
    }

    private static SecretKeySpec key(String codeKey) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((codeKey == null ? "" : codeKey).getBytes(UTF8));
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);
        return new SecretKeySpec(key, "AES");
    }
}
