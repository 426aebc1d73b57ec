/*
 * Callbacks for the coupon home's tag request: the tags with the caller's first flag, or a bare
 * error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;

import java.util.List;

public interface CouponContract {
    interface CouponView {
        void onTagsLoaded(List<ShopTagsBean> tags, boolean first);

        void onError();
    }
}
