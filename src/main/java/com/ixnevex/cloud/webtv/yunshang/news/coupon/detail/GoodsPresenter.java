/*
 * Serves the goods detail screen with two unrelated requests: a GET for the goods by itemId on the
 * coupon server, and a coin claim posted to the integral server. The claim builds its JSON body
 * here and passes it through ApiConfig.encrypt with the codeKey from ApiConfig.getConfig. The same
 * codeKey goes to the callback that reads the answer. Failures reach the view only as
 * onRefreshFinished(false) or onCoinFailed.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Loads one goods with its coupon, and asks for the gold coins that reading it earns.
 */
public class GoodsPresenter {
    /**
     * Given to ApiConfig.getConfig. The request goes to the url entry of the returned map, not to
     * this string directly.
     */
    static final String INTEGRAL_URL = "http://integral.example/api";
    private final GoodsContract.View2 view;

    public GoodsPresenter(GoodsContract.View2 view) {
        this.view = view;
    }

    public void loadGoodsDetails(String itemId, final boolean first) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "goods/detail")
                .addParams("itemId", itemId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<QuanDetailsBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onRefreshFinished(false);
                    }

                    @Override
                    public void onResponse(BaseBean<QuanDetailsBean> response, int id) {
                        // Only the code decides the outcome. A 200 passes its data and the first
                        // flag on, and any other code reports a failed refresh, just as a network
                        // error does.
                        if (response.getCode() == 200) {
                            view.showQuanDetails(response.getData(), first);
                        } else {
                            view.onRefreshFinished(false);
                        }
                    }
                });
    }

    public void requestCoin(String userName) {
        Map<String, String> config = ApiConfig.getConfig(INTEGRAL_URL);
        JSONObject json = new JSONObject();
        try {
            // siteId and type are put as JSON numbers, and version comes from MyConfig, alongside
            // the action name gainCoin.
            json.put("siteId", 212);
            json.put("version", MyConfig.version);
            json.put("name", "gainCoin");
            json.put("username", userName);
            json.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postByte sends the encrypted content as the raw body, under a JSON media type with
        // UTF-8.
        OkHttpUtils.postByte().url(config.get("url"))
                .content(ApiConfig.encrypt(config.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<JsonCoin>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCoinFailed("金币获取失败");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            view.showCoin(response.getData());
                        } else {
                            view.onCoinFailed(response.getMsg());
                        }
                    }
                });
    }
}
