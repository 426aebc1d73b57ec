/*
 * One donation project with getters only: its cover, name and contact phone and address as
 * strings, and an int id that reads 0 when missing.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A donation project.
 */
public class PracticeDonateBean implements Serializable {
    private int id;
    private String cover;
    private String name;
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
