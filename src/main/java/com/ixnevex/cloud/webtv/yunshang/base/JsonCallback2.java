/*
 * Reads the response body and parses it into the type argument of the concrete subclass; body can
 * be overridden to transform the text first.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * A request callback whose plain JSON answer is parsed into the bean of its type argument.
 */
public abstract class JsonCallback2<T> extends Callback<T> {
    protected final ResponseParser parser;

    public JsonCallback2(ResponseParser parser) {
        this.parser = parser;
    }

    protected Type beanType() {
        // Needs a subclass with a concrete type argument, e.g. an anonymous
        // JsonCallback2<BaseBean<String>> yields BaseBean<String>.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected String body(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parser.parse(body(response), beanType());
    }
}
