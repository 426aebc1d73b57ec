/*
 * Wraps one reply about withdrawals: a status code, a message, and the list of FrowarkHistoryBean
 * rows in the order they were received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's cash withdrawals, newest first.
 */
public class FforwarkHistoryClass {
    private int code;
    /**
     * Gson fills message from a "message" key, or from "msg" when the reply uses that name
     * instead.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private List<FrowarkHistoryBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<FrowarkHistoryBean> getData() {
        return data;
    }
}
