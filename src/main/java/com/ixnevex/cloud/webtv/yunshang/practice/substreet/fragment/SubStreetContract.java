/*
 * Declares two listener interfaces for paged street lists. Each has a success callback and a
 * failure callback that carry a load-more flag, and SubStreetPresenter accepts either interface.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import java.util.List;

/**
 * The street lists and their presenter.
 */
public interface SubStreetContract {
    interface SubStreetContractView {
        void onLoadFailed(String a, boolean b);
        void onLoadSucceeded(List<PracticeListBean> a, boolean b);
    }

    interface SubStreetView {
        void onRequestFailed(String a, boolean b);
        void onDataLoaded(List<PracticeListBean> a, boolean b);
    }
}
