/*
 * Callbacks of PracticeActPresenter: a message or a page of activities, with b true when that page
 * was not the first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import java.util.List;

/**
 * The activity list and its presenter.
 */
public interface ChatItemClickListener {
    interface NewsListView {
        void showLoadError(String a, boolean b);
        void showLoadSuccess(List<PracticeAcitivityBean> a, boolean b);
    }
}
