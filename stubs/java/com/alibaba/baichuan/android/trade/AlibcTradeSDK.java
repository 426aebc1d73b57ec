// Stand-in for Alibaba Baichuan trade (a trade service, not rebuilt): initialises at once and
// keeps its switches; no trade is ever made.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    private static boolean useAlipay;
    private static boolean syncForTaoke;
    private static boolean forceH5;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setShouldUseAlipay(boolean value) {
        useAlipay = value;
    }

    public static void setSyncForTaoke(boolean value) {
        syncForTaoke = value;
    }

    public static void setForceH5(boolean value) {
        forceH5 = value;
    }

    public static void destory() {
    }
}
