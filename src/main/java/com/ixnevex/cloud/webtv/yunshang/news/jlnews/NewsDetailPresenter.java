/*
 * Requests one article by id from DETAIL_URL and passes it to view.showDetail; every failure ends
 * in showLoadError, which carries no message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.JLNewDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a micro-site article.
 */
public class NewsDetailPresenter {
    public static final String DETAIL_URL = "http://api.example/App_News/jl/getDetail";
    private final NewsDetailContract.NewsDetailView view;

    public NewsDetailPresenter(NewsDetailContract.NewsDetailView view) {
        this.view = view;
    }

    /** @param id the article's id */
    public void getDetail(String id) {
        // String.valueOf turns a null id into the text "null" rather than throwing. The request is
        // tagged with the view.
        OkHttpUtils.get().url(DETAIL_URL).addParams("id", String.valueOf(id)).tag(view).build()
                .execute(new JsonCallback2<BaseBean<JLNewDetailBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError();
                    }

                    @Override
                    public void onResponse(BaseBean<JLNewDetailBean> response, int id) {
                        // A non-200 code and a missing body are handled the same way, so the view
                        // cannot tell a server refusal from an absent article.
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.showLoadError();
                        } else {
                            view.showDetail(response.getData());
                        }
                    }
                });
    }
}
