package com.ixnevex.cloud.webtv.yunshang.education;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.Call;

/**
 * The education server's requests, shared by the education presenters: a call sends its fields
 * (name, value, ...) and hands the answer to its callback, whose type argument is the answer's
 * bean.
 */
public final class EduRequest {
    static final String BASE_URL = "http://edu.example/App_Edu/";
    static final String SITE_ID = "212";
    static final String NET_ERROR = "网络异常，请检查网络后重试";

    private EduRequest() {
    }

    public static <B extends BaseBean<?>> void get(String path, Callback<B> callback, Object... fields) {
        GetBuilder builder = OkHttpUtils.get().url(BASE_URL + path).addParams("siteId", SITE_ID);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            builder.addParams(String.valueOf(fields[i]), fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
        }
        builder.build().execute(callback);
    }

    /** Hands a code-200 answer to onSuccess, and any other answer's message or a failed call to onFailure. */
    public abstract static class Callback<B extends BaseBean<?>> extends JsonCallback2<B> {
        public Callback() {
            super(new ResponseParser());
        }

        protected abstract void onSuccess(B response);

        protected abstract void onFailure(String message);

        @Override
        public void onError(Call call, Exception e, int id) {
            onFailure(NET_ERROR);
        }

        @Override
        public void onResponse(B response, int id) {
            if (response.getCode() == 200) {
                onSuccess(response);
            } else {
                onFailure(response.getMsg());
            }
        }
    }
}
