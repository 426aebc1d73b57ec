package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One ad slot of a list and the ads it holds.
 */
public class AdvHomeBean implements Serializable {
    private int id;
    private String name;
    private String position;
    private List<AdvertiseBean> advertise;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public List<AdvertiseBean> getAdvertise() {
        return advertise;
    }
}
