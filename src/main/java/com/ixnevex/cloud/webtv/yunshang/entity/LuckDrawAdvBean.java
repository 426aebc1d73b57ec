package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A lottery banner of the user centre: the lottery's id and its image.
 */
public class LuckDrawAdvBean implements Serializable {
    private int actId;
    private String logo;

    public int getActId() {
        return actId;
    }

    public String getLogo() {
        return logo;
    }
}
