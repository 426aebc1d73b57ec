// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): the answer to initialising.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
