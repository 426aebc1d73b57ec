/*
 * Checks the network, then sends one GET for the columns under parentId and passes the outcome to
 * exactly one of the view's four callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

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
 * Loads the columns below a parent column and theirs, which the screen groups by parent.
 */
public class OrderPresenter {
    private final ChatItemClickListener.NewsListView view;

    public OrderPresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    public void loadData(String parentId) {
        // With no network no request is sent; onNetworkError is called at once.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.onNetworkError("无网络连接，请检查您的网络...");
            return;
        }
        // A null parentId is sent as an empty string.
        OkHttpUtils.get().url("http://conf.example/Live_Center/column/getTree").addParams("parentId", parentId == null ? "" : parentId).build()
                .execute(new JsonCallback2<BaseBean<List<UnionBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure shows a fixed retry message.
                        view.onError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<UnionBean>> response, int id) {
                        // A non-200 code passes on the server message. A 200 with null or empty
                        // data counts as empty, so onSuccess always gets at least one column.
                        if (response.getCode() != 200) {
                            view.onError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.onEmpty("暂无内容");
                        } else {
                            view.onSuccess(response.getData());
                        }
                    }
                });
    }
}
