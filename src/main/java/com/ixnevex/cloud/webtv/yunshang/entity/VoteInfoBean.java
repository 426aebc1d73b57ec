/*
 * Carries a Message and a Status string for a vote result, both public fields that the getters and
 * setters read and write directly.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class VoteInfoBean implements Serializable{
    public String Message;
    public String Status;//投票成功标记

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
