/*
 * Fetches one page of the activity list by GET, keyed by the last id shown, the list type and the
 * current user's name, and hands the view either the page or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the activity list a page at a time after the last activity's id.
 */
public class ActivityTempImpl implements ActivityTempContract.ActivityTempPresenter {
    static final String LIST_URL = "http://api.example/act/activity/getList";
    private final ActivityTempContract.ActivityTempView view;

    public ActivityTempImpl(ActivityTempContract.ActivityTempView view) {
        this.view = view;
    }

    @Override
    public void getActivityList(int lastId, int type) {
        // A missing userName is sent as an empty string, so the request still goes out when no
        // name is stored.
        Object userName = AppContext.getInstance().getParam("userName");
        OkHttpUtils.get().url(LIST_URL)
                .addParams("lastId", String.valueOf(lastId))
                .addParams("type", String.valueOf(type))
                .addParams("userName", userName == null ? "" : userName.toString())
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ActivityListTempBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError("网络异常，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ActivityListTempBean>> response, int id) {
                        // Only the code is checked. On 200 the data goes to showActivities as it
                        // is, so a null or empty page reaches the view, which has to handle it.
                        if (response.getCode() != 200) {
                            view.onError(response.getMsg());
                        } else {
                            view.showActivities(response.getData());
                        }
                    }
                });
    }
}
