/*
 * Fetches a contest's introduction on each call and passes the introduction, or a message, to the
 * view given at construction.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoIntroduction;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a contest's introduction.
 */
public class ShortVideoIntroductionPresenter {
    private final ChatItemClickListener.NewsListView view;

    public ShortVideoIntroductionPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void getIntroduction(String actId) {
        // A null actId is sent as an empty string. Tagging the request with the view lets it be
        // cancelled by that tag.
        OkHttpUtils.get().url("http://api.example/act/getDetail")
                .addParams("actId", actId == null ? "" : actId)
                .addParams("siteId", "212")
                .tag(view)
                .build()
                .execute(new JsonCallback2<JsonShortVideoIntroduction>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request gets a fixed network-error text rather than the
                        // exception's message.
                        view.onDataError("网络出错，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonShortVideoIntroduction response, int id) {
                        // A 200 without data goes to onDataError with the server's message, so
                        // onDataLoaded never receives a null bean.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onDataLoaded(response.getData());
                        } else {
                            view.onDataError(response.getMsg());
                        }
                    }
                });
    }
}
