/*
 * Fetches one page of a contest's entries and hands it to the view with a flag that says whether
 * it follows pages already shown. Errors go to onDataError with the same flag. Only a first page
 * treats an empty list as an error.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a contest's entries, newest first, a page at a time (page "1" first).
 */
public class ShortVideoHomePresenter {
    public static final String WORKS_URL = "http://api.example/act/works/";
    private final ChatItemClickListener.NewsListView view;

    public ShortVideoHomePresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void getList(String actId, String page) {
        // Any page other than "1" is a following page: "1" gives false, "2" gives true.
        final boolean append = !"1".equals(page);
        // A null actId is sent as an empty string. The request is tagged with the view so it can
        // be cancelled by that tag.
        OkHttpUtils.get().url(WORKS_URL + "getList")
                .addParams("actId", actId == null ? "" : actId)
                .addParams("page", page)
                .addParams("siteId", "212")
                .tag(view)
                .build()
                .execute(new JsonCallback2<JsonShortVideo>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onDataError("网络出错，加载失败！", append);
                    }

                    @Override
                    public void onResponse(JsonShortVideo response, int id) {
                        if (response.getCode() != 200) {
                            view.onDataError(response.getMsg(), append);
                        } else if ((response.getData() == null || response.getData().isEmpty()) && !append) {
                            view.onDataError("暂无作品！", false);
                        } else {
                            view.onDataLoaded(response.getData(), append);
                        }
                    }
                });
    }
}
