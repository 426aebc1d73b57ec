package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The logged-in user, as the server answers a login; stored under "login".
 */
public class UserInfoBean implements Serializable {
    private String username;
    private String nickName;
    private String logo;
    private String email;
    /** The code the user was invited by. */
    private String inviteCode;
    /** The user's own invite code, which the user's friends enter. */
    private String ownCode;
    private String sex;
    private String telphone;
    private String token;
    private String gmtModified;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getEmail() {
        return email;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getOwnCode() {
        return ownCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getSex() {
        return sex;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getToken() {
        return token;
    }

    public String getGmtModified() {
        return gmtModified;
    }
}
