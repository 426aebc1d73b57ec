/*
 * Sends one search request per call and tags it with the view. Its callback chooses a view method
 * from whether this is the first page, the answer code and whether the list is empty.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * The search presenter. A first page ("0") that finds nothing shows the empty state; a later
 * page that finds nothing only ends the loading.
 */
public class MessageHandler implements SearchPresenter {
    static final String SEARCH_URL = "http://api.example/App_News/news/search";
    private final SearchView view;

    public MessageHandler(SearchView view) {
        this.view = view;
    }

    @Override
    public void search(String keyword, final String lastId) {
        // Any lastId other than "0" counts as a later page, null included.
        final boolean more = !"0".equals(lastId);
        // A null keyword is sent as an empty one. The tag lets OkHttpUtils cancel requests by this
        // view.
        OkHttpUtils.get().url(SEARCH_URL).addParams("keyword", keyword == null ? "" : keyword)
                .addParams("lastId", lastId).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<NewsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed later page only reports the load error, while a failed first
                        // page shows the network error state.
                        if (more) {
                            view.showLoadError("加载失败，请稍后重试！");
                        } else {
                            view.showNetworkError("网络出错，点击重试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<NewsBean>> response, int id) {
                        if (response.getCode() != 200 || response.getData() == null) {
                            // A non-200 answer or null data goes to showRefreshError on any page.
                            view.showRefreshError(response.getMsg());
                        } else if (response.getData().isEmpty() && !more) {
                            view.showEmpty("没有找到相关新闻！");
                        } else if (response.getData().isEmpty()) {
                            view.showLoadError("没有更多了！");
                        } else {
                            // more tells the view whether to append or replace.
                            view.showNews(response.getData(), more);
                        }
                    }
                });
    }
}
