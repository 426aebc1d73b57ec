/*
 * Checks connectivity first, then builds the GET with siteId added before the caller's pairs. The
 * answer is parsed into BaseBean of whatever type the Result subclass names, so each presenter
 * declares its data type once, in an anonymous Result.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.Call;

/**
 * The practice portal's service: one GET per method, its parameters as name, value pairs, the
 * answer {code, msg, data}. A refused call, a missing or empty data ("暂无…") and a failed request
 * come back as a message.
 */
public class PracticeRequest {
    public static final String URL = "http://practice.example/api/";

    /**
     * Subclasses must name a concrete type argument; for example, new
     * Result<List<PracticeBrandBean>>() {} makes type() return List<PracticeBrandBean>.
     */
    public abstract static class Result<T> {
        Type type() {
            // A raw subclass has no ParameterizedType superclass and fails here with
            // ClassCastException.
            return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onSuccess(T data);

        public abstract void onFailure(String msg);
    }

    public static <T> void get(String method, Object tag, final Result<T> result, String... params) {
        // Without a network the failure is reported at once, on the calling thread, and no request
        // is sent.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            result.onFailure("无网络连接，请检查您的网络...");
            return;
        }
        GetBuilder builder = OkHttpUtils.get().url(URL + method).addParams("siteId", "212");
        // Pairs are read two at a time: a trailing name without a value is dropped, and a null
        // value is sent as "". For example, ("page", null, "x") sends only page=.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        // For example, String becomes BaseBean<String>; beanType below returns it to the callback.
        final Type type = TypeToken.getParameterized(BaseBean.class, result.type()).getType();
        builder.tag(tag).build().execute(new JsonCallback2<BaseBean<T>>(new ResponseParser()) {
            @Override
            protected Type beanType() {
                return type;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result.onFailure("加载失败，点击重试！");
            }

            @Override
            public void onResponse(BaseBean<T> response, int id) {
                T data = response.getData();
                // An empty collection also fails; for example, {code:200, data:[], msg:null} gives
                // onFailure("暂无数据").
                if (response.getCode() != 200 || data == null || data instanceof Collection && ((Collection<?>) data).isEmpty()) {
                    result.onFailure(response.getMsg() == null ? "暂无数据" : response.getMsg());
                } else {
                    result.onSuccess(data);
                }
            }
        });
    }
}
