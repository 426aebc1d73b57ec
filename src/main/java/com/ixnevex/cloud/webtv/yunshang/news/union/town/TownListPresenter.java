/*
 * Fetches the units listed under a given id and sends them to the TownListView, after first
 * checking that a network is available. The list address is public, and TownDetailPresenter reuses
 * it for a town's units.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the towns (units) of a section, or the sub-units of a unit.
 */
public class TownListPresenter {
    public static final String UNION_URL = "http://api.example/App_News/union/getList";
    private final TownListContract.TownListView view;

    public TownListPresenter(TownListContract.TownListView view) {
        this.view = view;
    }

    /**
     * @param id the section or parent unit
     */
    public void loadUnions(String id) {
        // With no network nothing is requested, and showFailure is called, the same method used
        // when the request itself fails.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showFailure("无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(UNION_URL)
                .addParams("id", id == null ? "" : id)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<UnionBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showFailure("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<UnionBean>> response, int id) {
                        // A non-200 code goes to showError. A 200 with null or empty data goes to
                        // showLoading with an empty-content text, so that method also serves as
                        // the empty state. Otherwise the list is shown.
                        if (response.getCode() != 200) {
                            view.showError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showLoading("暂无内容");
                        } else {
                            view.showUnions(response.getData());
                        }
                    }
                });
    }
}
