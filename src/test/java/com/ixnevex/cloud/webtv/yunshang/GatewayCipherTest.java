/*
 * Checks that a request body encrypted with ApiConfig.encrypt under a code key reaches the backend
 * that AppHarness starts, and that JsonCallback decodes the reply with the same key. gainCoin
 * builds the JSON body, posts it as raw bytes and blocks until one of the callbacks has stored a
 * value. Each test starts the backend itself, and tearDown stops it afterwards.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static com.ixnevex.cloud.webtv.yunshang.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The encrypted gateway: the app's ApiConfig cipher and JsonCallback against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayCipherTest {

    @After
    public void tearDown() {
        // Runs after each test, so a backend started by one test is not left running into the
        // next.
        AppHarness.stopBackend();
    }

    /** Posts the gold-coin request as the circle screens do, and returns the answer or the error. */
    private static Object[] gainCoin(String codeKey, String user) throws Exception {
        Map<String, String> config = ApiConfig.getConfig("http://coin.example/api");
        JSONObject body = new JSONObject();
        body.put("siteId", 212);
        body.put("version", "1");
        body.put("name", "gainCoin");
        body.put("username", user);
        body.put("type", 7);
        // A one-element array lets the anonymous callback hand back its value, because a captured
        // local variable cannot be reassigned; it ends up holding either the Exception or the
        // parsed map.
        final Object[] result = new Object[1];
        OkHttpUtils.postByte().url(config.get("url"))
                .content(ApiConfig.encrypt(codeKey, body.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<Map<String, Object>>(new ResponseParser(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        result[0] = e;
                    }

                    @Override
                    public void onResponse(Map<String, Object> response, int id) {
                        result[0] = response;
                    }
                });
        // Waits until either callback has written something, so callers must check whether they
        // got an Exception or a map.
        await(() -> result[0] != null);
        return result;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void encryptedRequestRoundTripsThroughTheGateway() throws Exception {
        AppHarness.startBackend();
        // The key is stored in the shared config map first, so that getConfig can return it on the
        // next line.
        AppContext.getInstance().getConfigMap().put("codeKey", "k2Xq9Lr7Tz");
        String codeKey = ApiConfig.getConfig("http://coin.example/api").get("codeKey");

        Map<String, Object> answer = (Map<String, Object>) gainCoin(codeKey, "13800000001")[0];
        // The test expects the reply's numbers as doubles (200.0, 3.0), while the store's coin
        // count is compared as an int.
        assertEquals(200.0, answer.get("code"));
        assertEquals(3.0, ((Map<String, Object>) answer.get("data")).get("coin"));
        // Checks the backend's own record as well, so a reply that claims coins without storing
        // them would fail.
        assertEquals(3, AppHarness.backend.store().coinsOf("13800000001"));
    }

    @Test
    public void answerUnderAnotherKeyFailsAndNotLoggedInIsRefused() throws Exception {
        AppHarness.startBackend();
        // The body is encrypted under a different key, so this call is expected to end in onError
        // rather than onResponse.
        Object wrongKey = gainCoin("not-the-key", "13800000001")[0];
        assertTrue(wrongKey instanceof Exception);

        @SuppressWarnings("unchecked")
        Map<String, Object> anonymous = (Map<String, Object>) gainCoin("k2Xq9Lr7Tz", "")[0];
        assertNotNull(anonymous);
        assertEquals(401.0, anonymous.get("code"));
        assertEquals(0, AppHarness.backend.store().coinsOf(""));
    }
}
