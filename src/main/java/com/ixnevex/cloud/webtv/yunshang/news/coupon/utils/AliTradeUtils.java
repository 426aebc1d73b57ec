/*
 * Opens a page through the Alibaba trade SDK from an activity and shows a toast saying whether a
 * purchase completed. A single, eagerly created instance is shared through getInstance.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.utils;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.HashMap;

/**
 * Opens a goods or coupon page in the Taobao trade page, and tells the user how it ended.
 */
public class AliTradeUtils {
    private static final AliTradeUtils INSTANCE = new AliTradeUtils();

    public static AliTradeUtils getInstance() {
        return INSTANCE;
    }

    public void showPage(final Activity activity, String url) {
        // Opens the page natively, with null as the fourth argument and an empty extra-params map.
        // The activity is captured so the callbacks can show their toasts.
        AlibcTrade.show(activity, new AlibcPage(url), new AlibcShowParams(OpenType.Native, false), null,
                new HashMap<String, String>(), new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                        Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure code and message are dropped; the user only sees that the
                        // purchase was not completed.
                        Toast.makeText(activity, "未完成购买", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
