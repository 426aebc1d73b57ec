/*
 * Fetches one page of specials for a category from the coupon API and reports to a
 * SpecialListView. A page goes to showData with a more-pages flag and the replace-or-append flag;
 * any failure goes to onLoadFinished(false). Each request is tagged with the view object.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the specials of one category ("" all) a page at a time.
 */
public class SpecialListPresenter {
    /**
     * The page size the server is taken to use; a page this long means another may follow.
     */
    static final int PAGE_SIZE = 10;
    private final SpecialContract.SpecialListView view;

    public SpecialListPresenter(SpecialContract.SpecialListView view) {
        this.view = view;
    }

    /**
     * @param isPull true when the page replaces the list (first load, refresh), false for more
     */
    public void loadList(String category, int page, boolean pulled, final boolean isPull) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "specials")
                .addParams("category", category)
                .addParams("page", page + "")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopDetailsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFinished(false);
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        // A non-200 code or missing data is reported the same way as a network
                        // error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // More pages are assumed only when the page is full: 10 items give
                            // true and 7 give false. A last page of exactly 10 still gives true,
                            // so one more load is needed to reach the end.
                            view.showData(response.getData(), response.getData().size() == PAGE_SIZE, isPull);
                        } else {
                            view.onLoadFinished(false);
                        }
                    }
                });
    }
}
