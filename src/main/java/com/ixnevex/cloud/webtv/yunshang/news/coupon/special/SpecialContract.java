/*
 * Callbacks the specials screens get from their presenters: the category tags or a failure, and a
 * page of specials with whether more may follow, or a failed load.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;

import java.util.List;

public interface SpecialContract {
    interface SpecialView {
        void onError();

        void showTags(List<ShopTagsBean> tags);
    }

    interface SpecialListView {
        void onLoadFinished(boolean success);

        void showData(List<ShopDetailsBean> specials, boolean hasNextPage, boolean isPull);
    }
}
