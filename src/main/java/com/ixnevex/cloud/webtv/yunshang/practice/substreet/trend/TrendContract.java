/*
 * Declares a trend list's callbacks: a page of trends or an error, each with a load-more flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;
import java.util.List;

/**
 * A street's trends and their presenter.
 */
public interface TrendContract {
    interface TrendView {
        void onError(String a, boolean b);
        void onDataLoaded(List<PracticeTrendBean> a, boolean b);
    }
}
