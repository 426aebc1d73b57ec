/*
 * Fetches the column list of one channel with a single GET. Every answer ends in exactly one view
 * call: the list, or showError with a fixed message or the server's message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.column;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the columns under a channel.
 */
public class ColumnNewsPresenter {
    static final String LIST_URL = "http://conf.example/Live_Center/column/getList";
    private final ColumnNewsContract.View view;

    public ColumnNewsPresenter(ColumnNewsContract.View view) {
        this.view = view;
    }

    public void loadColumns(String channelId) {
        // A null channelId is sent as an empty parentId; the parameter is not left out.
        OkHttpUtils.get().url(LIST_URL).addParams("parentId", channelId == null ? "" : channelId).build()
                .execute(new JsonCallback2<BaseBean<List<UnionBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<UnionBean>> response, int id) {
                        // Three outcomes share showError. A non-200 code shows the server's msg,
                        // while code 200 with null or empty data shows a fixed no-columns text, so
                        // the view cannot tell them apart by callback.
                        if (response.getCode() != 200) {
                            view.showError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showError("暂无栏目");
                        } else {
                            view.showList(response.getData());
                        }
                    }
                });
    }
}
