package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A tag a volunteer can choose when signing up.
 */
public class PracticeSignTagBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
