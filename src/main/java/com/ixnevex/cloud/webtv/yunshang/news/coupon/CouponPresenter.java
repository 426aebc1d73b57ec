/*
 * Fetches the goods tags of the coupon home for the sex stored in the app's config map, using one
 * GET tagged with the view. The first flag is only carried through to onTagsLoaded. loadTags and
 * getShopTags make the same request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the goods tags for the sex chosen on the coupon home ("coupon_sex").
 */
public class CouponPresenter {
    /** The coupon server; every coupon screen's presenter asks it. */
    public static final String BASE_URL = "http://apiv2.coupon.example/api/";
    private final CouponContract.CouponView view;

    public CouponPresenter(CouponContract.CouponView view) {
        this.view = view;
    }

    /**
     * Reads the config map on each call, so a changed choice applies to the next request. A
     * missing entry gives an empty string, and any other value is sent through toString.
     */
    public static String sex() {
        Object sex = AppContext.getInstance().getConfigMap().get("coupon_sex");
        return sex == null ? "" : sex.toString();
    }

    public void getShopTags(final boolean first) {
        OkHttpUtils.get().url(BASE_URL + "tags")
                .addParams("sex", sex())
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopTagsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onError();
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopTagsBean>> response, int id) {
                        // A non-200 code and null data both end in the argument-less onError, the
                        // same call a network failure makes.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onTagsLoaded(response.getData(), first);
                        } else {
                            view.onError();
                        }
                    }
                });
    }

    public void loadTags(boolean first) {
        getShopTags(first);
    }
}
