/*
 * Profile of one volunteer for the centre screen. It repeats the list fields of
 * PracticeVolunteerBean without extending it, and adds an annual score, a role and three ranking
 * strings. Because the two classes are unrelated types, a list row cannot stand in for a profile,
 * and each declares its own Org type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A volunteer's profile in the centre.
 */
public class PracticeVolunteerDetailBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    /**
     * Both scores are strings as sent, so comparing or adding them needs parsing.
     */
    private String annualScore;
    private String totalScore;
    private double serviceTimes;
    private String serviceNums;
    /**
     * Reads 0 when the data omits it.
     */
    private int level;
    private String role;
    /**
     * Rankings are strings, so a missing rank is null rather than 0.
     */
    private String ranking;
    private String rankingByTime;
    private String rankingByActNum;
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

    public String getAnnualScore() {
        return annualScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public double getServiceTimes() {
        return serviceTimes;
    }

    public String getServiceNums() {
        return serviceNums;
    }

    public int getLevel() {
        return level;
    }

    public String getRole() {
        return role;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRankingByTime() {
        return rankingByTime;
    }

    public String getRankingByActNum() {
        return rankingByActNum;
    }

    public List<Org> getOrgs() {
        return orgs;
    }

    /**
     * Its own Org type, separate from PracticeVolunteerBean.Org, so moving orgs between the two
     * beans needs a copy.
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
