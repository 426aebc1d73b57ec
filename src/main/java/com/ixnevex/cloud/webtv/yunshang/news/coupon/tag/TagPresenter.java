/*
 * Requests goods lists and special info from the coupon API and reports to a TagView. loadShops
 * fetches one page of goods for a tag and sub-tag in a given sort order; loadTagInfo fetches one
 * special by id. Each request is tagged with the view object. Every failure, whether a network
 * error, a non-200 code or missing data, takes a single failure path per call.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the goods of a tag (and sub-tag) a page at a time, and a special's tag and title.
 */
public class TagPresenter {
    private final TagContract.TagView view;

    public TagPresenter(TagContract.TagView view) {
        this.view = view;
    }

    /**
     * @param pulled true when the user pulled (refresh or more), false for the first load
     */
    public void loadShops(String tag, String secTag, String sort, int page, final boolean isRefresh, final boolean pulled) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "goods/list")
                .addParams("tag", tag)
                .addParams("cat2", secTag)
                .addParams("sort", sort)
                .addParams("page", page + "")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopDetailsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail();
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // The success flag is always true here, since failures never reach
                            // showShops.
                            view.showShops(response.getData(), isRefresh, true);
                        } else {
                            fail();
                        }
                    }

                    // A pulled load already shows a refresh or load-more indicator, so it is ended
                    // through onRefreshComplete. A first load has no list yet, so it gets the
                    // full-screen error.
                    private void fail() {
                        if (pulled) {
                            view.onRefreshComplete(false);
                        } else {
                            view.showLoadError();
                        }
                    }
                });
    }

    public void loadTagInfo(String specialId) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "specials/info")
                .addParams("id", specialId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<ShopDetailsBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed special lookup uses the same full-screen error as a failed
                        // first page.
                        view.showLoadError();
                    }

                    @Override
                    public void onResponse(BaseBean<ShopDetailsBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onTagLoaded(response.getData());
                        } else {
                            view.showLoadError();
                        }
                    }
                });
    }
}
