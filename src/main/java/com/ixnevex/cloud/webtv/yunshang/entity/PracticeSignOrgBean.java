package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An organisation a volunteer can sign up with.
 */
public class PracticeSignOrgBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
