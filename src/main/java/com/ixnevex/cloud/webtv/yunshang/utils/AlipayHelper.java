package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an Alipay order off the main thread and hands the result map to the handler (what 1).
 */
public class AlipayHelper {
    private static final AlipayHelper INSTANCE = new AlipayHelper();

    public static AlipayHelper getInstance() {
        return INSTANCE;
    }

    public void pay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }).start();
    }
}
