package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * One cash withdrawal: the amount, when it was asked for and its state (1 to 6).
 */
public class FrowarkHistoryBean {
    private double money;
    private String gmtCreate;
    private int process;

    public double getMoney() {
        return money;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getProcess() {
        return process;
    }
}
