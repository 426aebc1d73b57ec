package com.ixnevex.cloud.webtv.yunshang.utils;

import android.util.Base64;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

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
