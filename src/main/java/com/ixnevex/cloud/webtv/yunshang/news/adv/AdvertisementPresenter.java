/*
 * Reports one click on an ad to the hits endpoint and ignores the answer. The view is held only to
 * tag the request, so the screen gets no callback when the count succeeds, when it fails or when
 * the network drops.
 */
package com.ixnevex.cloud.webtv.yunshang.news.adv;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Counts a click on the ad whose page was opened.
 */
public class AdvertisementPresenter {
    static final String HITS_URL = "http://api.example/App_Adv/adv/addHits";
    private final AdvertisementContract.AdvertisementView view;

    public AdvertisementPresenter(AdvertisementContract.AdvertisementView view) {
        this.view = view;
    }

    public void loadAdvertisement(String id) {
        // The id goes as a query parameter, giving HITS_URL?id=<id>, and the view object serves as
        // the request tag.
        OkHttpUtils.get().url(HITS_URL).addParams("id", id).tag(view).build()
                .execute(new JsonCallback2<BaseBean<Object>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int i) {
                    }
                });
    }
}
