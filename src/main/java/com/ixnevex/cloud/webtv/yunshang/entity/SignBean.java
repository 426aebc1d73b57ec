/*
 * Serializable result of a daily sign-in, holding the coin amount received and the consecutive day
 * count. Both are ints that read 0 when unset.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 我的-签到：签到数据类
 */
public class SignBean implements Serializable {

    private int coin;   // 领取到的积分
    private int days;   // 连续签到几天

    public int getCoin() {
        return coin;
    }

    public int getDays() {
        return days;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
