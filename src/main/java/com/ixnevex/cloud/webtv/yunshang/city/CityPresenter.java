/*
 * Fetches the city page's menus with a GET after a network check and turns the result into one of
 * the view's four calls. No network or a failed call shows the empty state, a non-200 code shows
 * the server's error, a null payload goes to showLoading with a no-content message, and otherwise
 * the data is delivered.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads the city page's menus.
 */
public class CityPresenter {
    public static final String CITY_URL = "http://api.example/App_News/city/getMenus";
    private final CityContract.CityView view;

    public CityPresenter(CityContract.CityView view) {
        this.view = view;
    }

    public void getData() {
        // Returns before building any request, so nothing is sent while the device is offline.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showEmpty("无网络连接，请检查您的网络...");
            return;
        }
        OkHttpUtils.get().url(CITY_URL).tag(view).build()
                .execute(new JsonCallback2<BaseBean<CityBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showEmpty("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<CityBean> response, int id) {
                        if (response.getCode() != 200) {
                            view.showError(response.getMsg());
                        } else if (response.getData() == null) {
                            // A successful answer without data goes to showLoading, not showEmpty,
                            // which keeps it apart from a failure.
                            view.showLoading("暂无内容");
                        } else {
                            view.onCityDataLoaded(response.getData());
                        }
                    }
                });
    }
}
