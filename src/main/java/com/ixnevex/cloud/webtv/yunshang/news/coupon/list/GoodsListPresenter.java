/*
 * Serves one tag's goods screen with two kinds of GET on the coupon server, both tagged with the
 * view. goods/list gives the newest goods a page at a time, and goods/top gives the hot and 9.9
 * strips. The two strip loads differ only in rank and in which view method receives the result. A
 * strip that fails or comes back empty is never reported to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.list;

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
 * Loads one tag's goods a page at a time, and its ranking and 9.9 strips.
 */
public class GoodsListPresenter {
    private final GoodsListContract.GoodsListView view;

    public GoodsListPresenter(GoodsListContract.GoodsListView view) {
        this.view = view;
    }

    /**
     * @param isPulled true when the user pulled (refresh or more), false for the first load
     */
    public void loadGoodsList(String tag, final boolean isRefresh, int page, final boolean isPulled) {
        // sort is fixed to new, and the page number becomes text by string concatenation, so 2
        // becomes "2".
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "goods/list")
                .addParams("tag", tag)
                .addParams("sort", "new")
                .addParams("page", page + "")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopDetailsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFailed(isPulled);
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // The load-more flag is the opposite of isRefresh, so isRefresh false
                            // gives (data, false, true). isPulled only matters on failure.
                            view.onDataLoaded(response.getData(), isRefresh, !isRefresh);
                        } else {
                            view.onLoadFailed(isPulled);
                        }
                    }
                });
    }

    public void loadTopGoods(String tag) {
        loadStrip(tag, "hot", true);
    }

    public void loadSpeGoods(String tag) {
        loadStrip(tag, "9.9包邮", false);
    }

    /**
     * top selects the callback: true sends the result to onTopGoodsLoaded, false to
     * onSpeGoodsLoaded.
     */
    private void loadStrip(String tag, String rank, final boolean top) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "goods/top")
                .addParams("tag", tag)
                .addParams("rank", rank)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<AlbumShopBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseBean<AlbumShopBean> response, int id) {
                        // A non-200 code, null data and a strip whose inner list is empty all end
                        // silently, as a network error does.
                        if (response.getCode() != 200 || response.getData() == null || response.getData().getData().isEmpty()) {
                            return;
                        }
                        if (top) {
                            view.onTopGoodsLoaded(response.getData());
                        } else {
                            view.onSpeGoodsLoaded(response.getData());
                        }
                    }
                });
    }
}
