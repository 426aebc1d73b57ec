package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An account the server answers for a password change: its name and a new token.
 */
public class UserBean implements Serializable {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
