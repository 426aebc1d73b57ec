/*
 * Fetches the cities that have micro-sites from CITY_URL in one request without parameters, and
 * passes the view either the list or a single failure callback.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.JLCityBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the cities that have micro-sites.
 */
public class JLMultiNewsPresenter {
    public static final String CITY_URL = "http://api.example/App_News/jl/getCities";
    private final JLMultiNewsContract.View2 view;

    public JLMultiNewsPresenter(JLMultiNewsContract.View2 view) {
        this.view = view;
    }

    public void loadCities() {
        // The request has no parameters and is tagged with the view, so it can be cancelled by
        // that tag.
        OkHttpUtils.get().url(CITY_URL).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<JLCityBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFailed();
                    }

                    @Override
                    public void onResponse(BaseBean<List<JLCityBean>> response, int id) {
                        // A non-200 code, a null list and an empty list all end in onLoadFailed,
                        // so "no cities" and a server error look alike to the view.
                        if (response.getCode() != 200 || response.getData() == null || response.getData().isEmpty()) {
                            view.onLoadFailed();
                        } else {
                            view.onCityListLoaded(response.getData());
                        }
                    }
                });
    }
}
