/*
 * Fetches one volunteer's score ledger for a given year and month through PracticeRequest. It
 * passes the entries, or the failure message, to the view it was built with.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads a volunteer's score ledger of one month.
 */
public class PracticeScoreBillPresenter {
    private final PracticeScoreBillContract.PracticeScoreBillView view;

    public PracticeScoreBillPresenter(PracticeScoreBillContract.PracticeScoreBillView view) {
        this.view = view;
    }

    /**
     * Sends volId, year and month as key-value pairs with the "scoreBill" request. Success goes to
     * showBills and failure to showError, and there is no paging.
     */
    public void loadBills(String volId, String year, String month) {
        PracticeRequest.get("scoreBill", view, new PracticeRequest.Result<List<PracticeScoreBillBean>>() {
            @Override
            public void onSuccess(List<PracticeScoreBillBean> data) {
                view.showBills(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "volId", volId, "year", year, "month", month);
    }
}
