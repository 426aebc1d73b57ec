package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Whether a phone already has an account.
 */
public class LoginFirstBean {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
