/*
 * Fetches the old campaign list with one GET and sends the outcome to the view. A transport
 * failure or a non-200 code becomes an error message, a 200 with no items becomes the empty state,
 * and anything else is shown as the list.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the old campaign list (vote and offline campaigns) in one request.
 */
public class ActivityListPresenter {
    static final String LIST_URL = "http://api.example/act/campaign/getList";
    private final ActivityListContract.ActivityListView view;

    public ActivityListPresenter(ActivityListContract.ActivityListView view) {
        this.view = view;
    }

    /**
     * Each call starts a new request tagged with the view, so OkHttpUtils can cancel that screen's
     * requests by this tag.
     */
    public void getActivityList() {
        OkHttpUtils.get().url(LIST_URL)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ActivityListBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ActivityListBean>> response, int id) {
                        // The code is checked before the data, so a non-200 answer shows the
                        // server's msg even when it carries a list.
                        if (response.getCode() != 200) {
                            view.showError(response.getMsg());
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            view.showEmpty("暂无活动");
                        } else {
                            view.showData(response.getData());
                        }
                    }
                });
    }
}
