/*
 * A row for one volunteer in lists and rankings, with service totals, a level and the
 * organisations the volunteer belongs to as Org entries.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A volunteer in the lists and rankings.
 */
public class PracticeVolunteerBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    /**
     * A double, unlike the string counts beside it; it reads 0.0 when missing.
     */
    private double serviceTimes;
    private String serviceNums;
    private String totalScore;
    /**
     * Reads 0 when the data omits it.
     */
    private int level;
    /**
     * Null when absent, so callers check it before iterating.
     */
    private List<Org> orgs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public double getServiceTimes() {
        return serviceTimes;
    }

    public String getServiceNums() {
        return serviceNums;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public int getLevel() {
        return level;
    }

    public List<Org> getOrgs() {
        return orgs;
    }

    /**
     * A separate type from PracticeVolunteerDetailBean.Org although the fields match, so one
     * cannot be assigned to the other without copying.
     */
    public static class Org implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
