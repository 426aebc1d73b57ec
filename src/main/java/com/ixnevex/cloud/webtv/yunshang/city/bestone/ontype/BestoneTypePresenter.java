/*
 * Requests the directory entries with a GET that sends typeId as a parameter, and reports either
 * the entries or an error to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the entries of the phone directory.
 */
public class BestoneTypePresenter implements BestoneTypeContract.Presenter {
    public static final String TYPE_URL = "http://api.example/App_News/bestone/getList";
    private final BestoneTypeContract.View2 view;

    public BestoneTypePresenter(BestoneTypeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadTypes(String typeId) {
        // A null typeId is sent as an empty value rather than left out of the request.
        OkHttpUtils.get().url(TYPE_URL)
                .addParams("typeId", typeId == null ? "" : typeId)
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<BestoneItemTypeBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<BestoneItemTypeBean>> response, int id) {
                        // A failed call gets a fixed retry message and a non-200 code gets the
                        // server's message; a code 200 answer passes its data on as it came.
                        if (response.getCode() != 200) {
                            view.showError(response.getMsg());
                        } else {
                            view.showTypes(response.getData());
                        }
                    }
                });
    }
}
