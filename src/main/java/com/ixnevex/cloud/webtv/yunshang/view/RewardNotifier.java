package com.ixnevex.cloud.webtv.yunshang.view;

import android.app.Activity;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.entity.OrdersBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Tells the live room that someone gave the host a red packet.
 */
public class RewardNotifier {

    public static void show(Activity activity, OrdersBean order) {
        Toast.makeText(activity, StringUtils.formatUserName(order.getUser_name()) + " 给主播发了 ￥" + order.getTotal_amount(),
                Toast.LENGTH_SHORT).show();
    }
}
