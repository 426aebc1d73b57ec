/*
 * Callbacks for the street ranking: a page of rows or a failure message, each with the first-page
 * flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import java.util.List;

/**
 * The street ranking and its presenter.
 */
public interface StreetRankContract {
    interface View2 {
        void onRequestFailed(String a, boolean b);
        void onDataLoaded(List<PracticeListBean> a, boolean b);
    }
}
