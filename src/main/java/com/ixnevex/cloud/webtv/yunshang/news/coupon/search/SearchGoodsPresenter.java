/*
 * Runs a keyword search as one GET on the coupon server's goods list, tagged with the view. It
 * reports either the goods or an error, and each carries the caller's isMore flag unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Searches the goods by a keyword, in one of the sorts recommand, sale, coupon_price, discount.
 */
public class SearchGoodsPresenter {
    private final SearchGoodsContract.SearchResultView view;

    public SearchGoodsPresenter(SearchGoodsContract.SearchResultView view) {
        this.view = view;
    }

    /**
     * page arrives as text and is sent as it is. isMore is final so the anonymous callback can
     * return it with the outcome.
     */
    public void loadGoods(String keyword, String page, String sort, final boolean isMore) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "goods/list")
                .addParams("keyword", keyword)
                .addParams("sort", sort)
                .addParams("page", page)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopDetailsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadError(isMore);
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        // A 200 with null data counts as an error, while a 200 with an empty list
                        // is passed on as a normal page.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onGoodsLoaded(response.getData(), isMore);
                        } else {
                            view.onLoadError(isMore);
                        }
                    }
                });
    }
}
