/*
 * Wraps a reply listing coin-to-money exchanges: a status code, a message and the MoneyBean rows,
 * read by Gson since nothing here sets them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's coin-to-money exchanges, newest first.
 */
public class MoneyClass {
    private int code;
    /**
     * Filled from either a "message" or a "msg" key.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private List<MoneyBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<MoneyBean> getData() {
        return data;
    }
}
