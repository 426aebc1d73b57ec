package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A city of the city micro-sites list.
 */
public class JLCityBean implements Serializable {
    private int id;
    private String city;

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
