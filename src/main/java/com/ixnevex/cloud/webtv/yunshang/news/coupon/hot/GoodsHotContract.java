/*
 * Callbacks for a ranking page: the goods with the caller's refresh and tab flags, or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface GoodsHotContract {
    interface GoodsHotView {
        void showError(boolean isTab);

        void onDataLoaded(List<ShopDetailsBean> data, boolean isRefresh, boolean isTab);
    }
}
