/*
 * Holds one live-room comment in mutable fields with plain getters and setters and no checks, so
 * code can build a comment itself as well as receive one.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One comment of a live room; reaw 0 is a text comment, 1 a reward.
 */
public class LiveCommentBean implements Serializable {
    private String user_name;
    private String content;
    /**
     * Defaults to 0, so a bean whose setReaw is never called counts as a text comment.
     */
    private int reaw;
    /**
     * Defaults to false when setAnchor is never called.
     */
    private boolean anchor;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReaw() {
        return reaw;
    }

    public void setReaw(int reaw) {
        this.reaw = reaw;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }
}
