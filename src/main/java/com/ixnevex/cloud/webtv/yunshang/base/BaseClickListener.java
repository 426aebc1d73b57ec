package com.ixnevex.cloud.webtv.yunshang.base;

import android.view.View;

/**
 * Tells its callback of a double tap on the view (two clicks within 300 ms), used to take a list
 * back to its top.
 */
public class BaseClickListener implements View.OnClickListener {
    private static final long DOUBLE_TAP_TIME = 300;
    private final BaseClickCallback callback;
    private long lastClickTime;

    public interface BaseClickCallback {
        void scrollToTop();
    }

    public BaseClickListener(BaseClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DOUBLE_TAP_TIME) {
            lastClickTime = 0;
            callback.scrollToTop();
        } else {
            lastClickTime = now;
        }
    }
}
