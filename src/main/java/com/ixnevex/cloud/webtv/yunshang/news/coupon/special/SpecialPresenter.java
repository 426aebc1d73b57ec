/*
 * Fetches the specials' category tags in one request and passes the list to the SpecialView's
 * showTags. It calls onError instead when the request fails, the code is not 200 or the data is
 * missing. The request is tagged with the view object.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the categories of the specials.
 */
public class SpecialPresenter {
    private final SpecialContract.SpecialView view;

    public SpecialPresenter(SpecialContract.SpecialView view) {
        this.view = view;
    }

    public void loadTags() {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "specials/tags")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopTagsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError();
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopTagsBean>> response, int id) {
                        // An empty but present list still counts as success and reaches showTags,
                        // so the view must handle zero tags.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showTags(response.getData());
                        } else {
                            view.onError();
                        }
                    }
                });
    }
}
