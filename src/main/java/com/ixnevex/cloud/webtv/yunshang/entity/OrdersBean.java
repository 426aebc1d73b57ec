/*
 * Read-only record of one live-room reward; the sum and time stay strings as sent, so adding or
 * sorting them needs parsing.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One reward (order) sent in a live room.
 */
public class OrdersBean implements Serializable {
    private String user_name;
    private String total_amount;
    private String create_time;

    public String getUser_name() {
        return user_name;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
