/*
 * Declares the callbacks a score ledger screen receives: the list of ledger entries, or an error
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;
import java.util.List;

/**
 * The score ledger and its presenter.
 */
public interface PracticeScoreBillContract {
    interface PracticeScoreBillView {
        void showError(String a);
        void showBills(List<PracticeScoreBillBean> a);
    }
}
