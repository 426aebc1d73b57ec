package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A red packet given in an interactive live room: who, how much and when (yyyy-MM-dd HH:mm:ss).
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
