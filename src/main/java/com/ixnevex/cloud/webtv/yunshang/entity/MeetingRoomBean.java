package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A town's meeting room; its rule tells whether notes need approval (1) or not.
 */
public class MeetingRoomBean implements Serializable {
    private int id;
    private String meetingName;
    private int messageRule;

    public int getId() {
        return id;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public int getMessageRule() {
        return messageRule;
    }
}
