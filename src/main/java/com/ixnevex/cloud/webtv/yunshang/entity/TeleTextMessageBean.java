/*
 * Holds one chat line with its sender's username, nickname and logo. Every field has a setter, so
 * a message can be built up one field at a time, and any field left unset stays null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A chat message of a text live's chat room.
 */
public class TeleTextMessageBean implements Serializable {
    private String username;
    private String nickname;
    private String logo;
    private String message;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
