package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import okhttp3.Response;

/**
 * A request callback for the encrypted gateway: the answer is decrypted with the codeKey, then
 * parsed into the bean of its type argument. Without a codeKey the answer is plain JSON.
 */
public abstract class JsonCallback<T> extends JsonCallback2<T> {
    private final String codeKey;

    public JsonCallback(ResponseParser parser) {
        this(parser, null);
    }

    public JsonCallback(ResponseParser parser, String codeKey) {
        super(parser);
        this.codeKey = codeKey;
    }

    @Override
    protected String body(Response response) throws Exception {
        String body = response.body().string();
        return StringUtils.isEmpty(codeKey) ? body : ApiConfig.decrypt(codeKey, body);
    }
}
