package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * One exchange of coins for money: the coins given, the money got and when.
 */
public class MoneyBean {
    private int coin;
    private double money;
    private String date;

    public int getCoin() {
        return coin;
    }

    public double getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }
}
