/*
 * Carries one activity comment as private fields with getters only: an int id and four strings for
 * the avatar, nickname, text and time. With no setters or constructor, the fields are filled only
 * by reflection or Java deserialization.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One comment of an activity.
 */
public class ActCommentBean implements Serializable {
    private int id;
    private String commenterAvatar;
    private String commenterNickName;
    private String content;
    private String commentTime;

    public int getId() {
        return id;
    }

    public String getCommenterAvatar() {
        return commenterAvatar;
    }

    public String getCommenterNickName() {
        return commenterNickName;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
