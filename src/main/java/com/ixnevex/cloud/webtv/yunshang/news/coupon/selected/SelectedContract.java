/*
 * Callbacks for the featured goods screen: a page of shops with refresh and preload flags, an
 * error flagged by preload, and the specials and ranking strips.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface SelectedContract {
    interface CouponView {
        void showEmpty();

        void showError(boolean isPreload);

        void showShops(List<ShopDetailsBean> shops, boolean isRefresh, boolean isPreload);

        void showSpecialShops(AlbumShopBean specials);

        void showRankShops(AlbumShopBean ranking);

        void onComplete();
    }
}
