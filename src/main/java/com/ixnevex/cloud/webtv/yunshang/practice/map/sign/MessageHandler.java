/*
 * Sends signIn or signOut GETs through PracticeRequest with the activity id, the card's QR code
 * and the address, and tells the view which one succeeded or shows the failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;

/**
 * Signs the volunteer (by the QR code of their card) in and out of an activity.
 */
public class MessageHandler {
    private final SignContract.View2 view;

    public MessageHandler(SignContract.View2 view) {
        this.view = view;
    }

    public void signIn(String actId, String qrcode, String address) {
        // The returned data is not used; only a 200 with non-null data counts as signed in.
        PracticeRequest.get("signIn", view, new PracticeRequest.Result<String>() {
            @Override
            public void onSuccess(String data) {
                view.onSignInSuccess();
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "actId", actId, "qrcode", qrcode, "address", address);
    }

    public void signOut(String actId, String qrcode, String address) {
        // Same parameters and checks as signIn, and failures of both go to the same showError, so
        // the view cannot tell them apart by callback.
        PracticeRequest.get("signOut", view, new PracticeRequest.Result<String>() {
            @Override
            public void onSuccess(String data) {
                view.onSignOutSuccess();
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "actId", actId, "qrcode", qrcode, "address", address);
    }
}
