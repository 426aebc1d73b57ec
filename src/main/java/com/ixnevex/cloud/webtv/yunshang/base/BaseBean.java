package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * The server's answer: a code (200 is success), a message and the data.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
