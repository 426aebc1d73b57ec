package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;


/**
 * The donation form and its presenter.
 */
public interface PracticeDonateDetailContract {
    interface View2 {
        void onCommitSuccess(String a);
        void onCommitError(String a);
    }
}
