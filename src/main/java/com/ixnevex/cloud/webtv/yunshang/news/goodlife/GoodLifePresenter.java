/*
 * Loads the good-life banner and news list from two fixed endpoints and reports each to a
 * GoodLifeView. The two calls are independent, and each request is tagged with the view object.
 * The banner is either shown or hidden. The list ends in one of four outcomes: data, server
 * refusal, empty, or load error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the good-life banner and list.
 */
public class GoodLifePresenter {
    public static final String BANNER_URL = "http://api.example/App_News/goodlife/getBanner";
    public static final String LIST_URL = "http://api.example/App_News/goodlife/getList";
    private final GoodLifeContract.GoodLifeView view;

    public GoodLifePresenter(GoodLifeContract.GoodLifeView view) {
        this.view = view;
    }

    public void loadBanner() {
        OkHttpUtils.get().url(BANNER_URL).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<NewsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hideBanner();
                    }

                    @Override
                    public void onResponse(BaseBean<List<NewsBean>> response, int id) {
                        // A failure, a non-200 code, missing data and an empty list all hide the
                        // banner, so showBanner only ever gets a non-empty list.
                        if (response.getCode() != 200 || response.getData() == null || response.getData().isEmpty()) {
                            view.hideBanner();
                        } else {
                            view.showBanner(response.getData());
                        }
                    }
                });
    }

    public void loadList() {
        // Without a network no request is made, and the view gets the load error at once.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showLoadError("无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(LIST_URL).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<NewsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<NewsBean>> response, int id) {
                        // The code is checked before the data, so a refused response reports the
                        // server's message even if it carries data.
                        if (response.getCode() != 200) {
                            view.showListError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // A successful but empty answer is reported as empty, not as an error.
                            view.showListEmpty("暂无内容");
                        } else {
                            view.showList(response.getData());
                        }
                    }
                });
    }
}
