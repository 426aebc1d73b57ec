/*
 * Fetches the leader list for one category and hands it to the list view, or hands over an error
 * text instead. The server message is used for a non-200 code, a fixed text containing 暂无 for a
 * null or empty list, and a retry text for a network error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianLeaderBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the leaders of a category (all categories when none is given).
 */
public class PoliticianListPresenter {
    public static final String LEADER_URL = "http://api.example/App_News/leader/getList";
    private final ChatItemClickListener.NewsListView view;

    public PoliticianListPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void loadLeaders(String categoryId) {
        OkHttpUtils.get().url(LEADER_URL)
                .addParams("categoryId", categoryId == null ? "" : categoryId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<PoliticianLeaderBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<PoliticianLeaderBean>> response, int id) {
                        // The code is checked first, so a non-200 reply reports the server message
                        // even if it carries data. Only a 200 reply is checked for an empty list.
                        if (response.getCode() != 200) {
                            view.showError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showError("暂无领导信息");
                        } else {
                            view.onDataLoaded(response.getData());
                        }
                    }
                });
    }
}
