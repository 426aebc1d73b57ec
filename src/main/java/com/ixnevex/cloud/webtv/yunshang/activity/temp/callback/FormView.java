package com.ixnevex.cloud.webtv.yunshang.activity.temp.callback;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * A sign-up form: its upload token, its uploads and the answer to the sign-up.
 */
public interface FormView {
    /** The id of the field whose answer names the entry by default. */
    int getDefaultViewId();

    /** @param submit true when the form waits for the token to be sent */
    void onUpTokenLoaded(UpTokenBean upToken, boolean submit);

    void onUploadFailed(boolean show);

    void onSignUpSuccess();

    /** 209 not started, 210 ended, 212 sign-up closed, 213/214 signed up already, else msg. */
    void onSignUpError(int code, String msg);
}
