/*
 * Callbacks of PracticeDonateListPresenter: the failure message or a page of projects, with b true
 * for pages after the first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;
import java.util.List;

/**
 * The donation projects list and its presenter.
 */
public interface PracticeDonateListContract {
    interface View2 {
        void onLoadFailed(String a, boolean b);
        void onListLoaded(List<PracticeDonateBean> a, boolean b);
    }
}
