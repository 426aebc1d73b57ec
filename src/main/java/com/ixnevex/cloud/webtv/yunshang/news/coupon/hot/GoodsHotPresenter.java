package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads a page of a ranking ("hot") or of the 9.9 goods, for one tag ("" all tags).
 */
public class GoodsHotPresenter {
    private final GoodsHotContract.GoodsHotView view;

    public GoodsHotPresenter(GoodsHotContract.GoodsHotView view) {
        this.view = view;
    }

    /**
     * @param rank     "hot" for the ranking, "9.9包邮" for the 9.9 goods
     * @param isTab    true when the user pulled (refresh or more), false for the first load
     */
    public void loadData(String rank, String secTag, String sort, String tag, int page, final boolean isRefresh, final boolean isTab) {
        OkHttpUtils.get().url(CouponPresenter.BASE_URL + "goods/list")
                .addParams("rank", rank)
                .addParams("cat2", secTag)
                .addParams("sort", sort)
                .addParams("tag", tag)
                .addParams("page", page + "")
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<ShopDetailsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError(isTab);
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onDataLoaded(response.getData(), isRefresh, isTab);
                        } else {
                            view.showError(isTab);
                        }
                    }
                });
    }
}
