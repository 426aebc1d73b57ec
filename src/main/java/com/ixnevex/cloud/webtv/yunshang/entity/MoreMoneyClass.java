/*
 * Wraps a reply holding a page of coin history: a status code, a message and rows of the type
 * nested in WallerBean, with getters only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's coin history, newest first.
 */
public class MoreMoneyClass {
    private int code;
    /**
     * Gson fills this from either a "message" or a "msg" key; data stays null when the reply has
     * none.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private List<WallerBean.ExchangeListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WallerBean.ExchangeListBean> getData() {
        return data;
    }
}
