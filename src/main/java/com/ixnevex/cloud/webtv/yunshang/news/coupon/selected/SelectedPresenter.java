/*
 * Serves the featured goods screen with GETs on the coupon server, all tagged with the view.
 * goods/list gives the newest shops of a type a page at a time, and two strips share loadStrip.
 * The page load reports through showShops or showError. The strips report only on success, so a
 * failed strip leads to no view call at all.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the featured goods a page at a time, and the specials and ranking strips above them.
 */
public class SelectedPresenter {
    private final SelectedContract.CouponView view;

    public SelectedPresenter(SelectedContract.CouponView view) {
        this.view = view;
    }

    /**
     * @param isPreload true when the user pulled (refresh or more), false for the first load
     */
    public void loadShops(String type, int page, final boolean isRefresh, final boolean isPreload) {
        // sort is fixed to new, and the int page is sent as text, so page 3 becomes "3".
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "goods/list")
                .addParams("type", type)
                .addParams("sort", "new")
                .addParams("page", page + "")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopDetailsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError(isPreload);
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // The view receives isRefresh and isPreload exactly as they were
                            // given; no load-more flag is derived here.
                            view.showShops(response.getData(), isRefresh, isPreload);
                        } else {
                            view.showError(isPreload);
                        }
                    }
                });
    }

    public void loadSpecialShops() {
        loadStrip("specials/top", false);
    }

    public void loadRankShops() {
        loadStrip("goods/top", true);
    }

    /**
     * Only the path differs between the two strips. Both ask for rank hot, and the rank flag picks
     * showRankShops over showSpecialShops.
     */
    private void loadStrip(String path, final boolean rank) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + path)
                .addParams("rank", "hot")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<AlbumShopBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseBean<AlbumShopBean> response, int id) {
                        // An empty inner list is still passed on. Only a non-200 code, null data
                        // or a network error end silently.
                        if (response.getCode() != 200 || response.getData() == null) {
                            return;
                        }
                        if (rank) {
                            view.showRankShops(response.getData());
                        } else {
                            view.showSpecialShops(response.getData());
                        }
                    }
                });
    }
}
