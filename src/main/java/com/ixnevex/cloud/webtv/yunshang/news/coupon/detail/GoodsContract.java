/*
 * Callbacks for the goods detail screen: the detail with the caller's first flag, a failed
 * refresh, and the coin outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;

public interface GoodsContract {
    interface View2 {
        void showQuanDetails(QuanDetailsBean details, boolean first);

        void onRefreshFinished(boolean success);

        void showCoin(CoinBean coin);

        void onCoinFailed(String message);
    }
}
