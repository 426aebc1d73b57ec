/*
 * Callbacks for search results: a page of goods or an error, each with the caller's isMore flag.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface SearchGoodsContract {
    interface SearchResultView {
        void onGoodsLoaded(List<ShopDetailsBean> goods, boolean isMore);

        void onLoadError(boolean isMore);
    }
}
