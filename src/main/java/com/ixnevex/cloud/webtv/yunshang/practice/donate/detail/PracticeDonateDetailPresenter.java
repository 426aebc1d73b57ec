/*
 * Sends the donation form as one donate GET through PracticeRequest and reports the data string or
 * the failure message to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;

/**
 * Sends a donation to a project.
 */
public class PracticeDonateDetailPresenter {
    private final PracticeDonateDetailContract.View2 view;

    public PracticeDonateDetailPresenter(PracticeDonateDetailContract.View2 view) {
        this.view = view;
    }

    /**
     * Each field becomes a query parameter and a null one is sent empty; success needs code 200
     * and non-null data from the server.
     */
    public void commitDonate(String id, String name, String address, String phone, String postNum, String content, String remark) {
        PracticeRequest.get("donate", view, new PracticeRequest.Result<String>() {
            @Override
            public void onSuccess(String data) {
                view.onCommitSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                view.onCommitError(msg);
            }
        }, "id", id, "name", name, "address", address, "phone", phone, "postNum", postNum, "content", content, "remark", remark);
    }
}
