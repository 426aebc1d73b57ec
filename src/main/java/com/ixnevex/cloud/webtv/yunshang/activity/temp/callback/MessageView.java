package com.ixnevex.cloud.webtv.yunshang.activity.temp.callback;

/**
 * A screen that shows a load error in place of its content, and short messages.
 */
public interface MessageView {
    void onError(String msg);

    void showMessage(String msg);
}
