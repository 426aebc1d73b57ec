/*
 * Callbacks for one tag's goods screen: a page with its refresh and load-more flags, a failure
 * flagged by whether the user pulled, and the two strips.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.list;

import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface GoodsListContract {
    interface GoodsListView {
        void onLoadFailed(boolean isPulled);

        void onShowLoading();

        void onHideLoading();

        void onDataLoaded(List<ShopDetailsBean> data, boolean isRefresh, boolean isLoadMore);

        void onSpeGoodsLoaded(AlbumShopBean data);

        void onTopGoodsLoaded(AlbumShopBean data);
    }
}
