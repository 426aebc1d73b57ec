/*
 * Callbacks TagPresenter sends to a tag screen: a special's info, a page of goods, or which of two
 * failure paths applies.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface TagContract {
    interface TagView {
        void onTagLoaded(ShopDetailsBean special);

        void onRefreshComplete(boolean success);

        void showLoadError();

        void showShops(List<ShopDetailsBean> shops, boolean isRefresh, boolean success);
    }
}
