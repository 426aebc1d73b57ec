package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One prize won in the invoice lottery: the lottery, the invoice it was drawn for, the prize and
 * its sum.
 */
public class LuckDrawInfoBean implements Serializable {
    private int id;
    private String activity;
    private String receiptCode;
    private String receiptCodeNum;
    private String receiptDate;
    private String levelName;
    private double money;

    public int getId() {
        return id;
    }

    public String getActivity() {
        return activity;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public String getReceiptCodeNum() {
        return receiptCodeNum;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getMoney() {
        return money;
    }
}
