/*
 * Fetches one city's micro-sites from SITE_URL. It passes them to showNews, or reports a load
 * state: 0 when the server answered normally with no sites, 1 when the request or the server
 * failed.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.JLMultiNewsListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the micro-sites of a city.
 */
public class MultiNewsPresenter {
    public static final String SITE_URL = "http://api.example/App_News/jl/getSites";
    private final MultiNewsContract.NewsListView view;

    public MultiNewsPresenter(MultiNewsContract.NewsListView view) {
        this.view = view;
    }

    /** @param cityId the city's id */
    public void loadNews(int cityId) {
        // The int city id is sent as decimal text, e.g. 42 as "42". The request is tagged with the
        // view.
        OkHttpUtils.get().url(SITE_URL).addParams("cityId", String.valueOf(cityId)).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<JLMultiNewsListBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request counts as a load failure, state 1.
                        view.showLoadState(1);
                    }

                    @Override
                    public void onResponse(BaseBean<List<JLMultiNewsListBean>> response, int id) {
                        // The code is checked first, so a non-200 reply is state 1 even with an
                        // empty list; only a 200 reply with a null or empty list gives state 0.
                        if (response.getCode() != 200) {
                            view.showLoadState(1);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showLoadState(0);
                        } else {
                            view.showNews(response.getData());
                        }
                    }
                });
    }
}
