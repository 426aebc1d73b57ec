package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A video contest's introduction: its name, cover, HTML description and how many take part.
 */
public class ShortVideoIntroductionBean implements Serializable {
    private String name;
    private String logo;
    private String information;
    private int participateNumber;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getInformation() {
        return information;
    }

    public int getParticipateNumber() {
        return participateNumber;
    }
}
