/*
 * Read-only row for one volunteer team with its name, logo and activity totals.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A volunteer team.
 */
public class PracticeTeamBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    /**
     * A double while actNums and actScore are strings, so only this total can be summed without
     * parsing.
     */
    private double actTimes;
    private String actNums;
    private String actScore;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public double getActTimes() {
        return actTimes;
    }

    public String getActNums() {
        return actNums;
    }

    public String getActScore() {
        return actScore;
    }
}
