package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The user's volunteer record: PASS, NOT_VERIFY, NOT_PASS or DEL.
 */
public class PracticeIsVolunteerBean implements Serializable {
    private int volId;
    private String status;

    public int getVolId() {
        return volId;
    }

    public String getStatus() {
        return status;
    }
}
