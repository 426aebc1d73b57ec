/*
 * Declares the street grid callbacks: a full search result list, a page of streets with a
 * load-more flag, and an error with that flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import java.util.List;

/**
 * The street grid and its presenter.
 */
public interface ChatItemClickListener {
    interface NewsListView {
        void showStreetList(List<PracticeListBean> a);
        void showLoadError(String a, boolean b);
        void showStreetPage(List<PracticeListBean> a, boolean b);
    }
}
