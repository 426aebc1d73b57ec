/*
 * Holds one activity's fields as read-only values with getters and no setters. Once built, its
 * values change only through reflection or Java deserialization.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One activity: its name, poster, digest, address, times, sign-up rules and counts.
 */
public class ActivityBean implements Serializable {
    private int id;
    private String actName;
    private String posterUrl;
    private String createTime;
    private String digest;
    /**
     * This is a boxed Long, unlike the other counts, so an unset value stays null; unboxing
     * getPageViews() into a long then throws NullPointerException.
     */
    private Long pageViews;
    private String address;
    /**
     * All times are plain strings that nothing here parses or compares, so ordering the start, end
     * and sign-up times is left to the caller.
     */
    private String startTime;
    private String endTime;
    private String applyStartTime;
    private String applyEndTime;
    /**
     * The is* fields are ints rather than booleans, so they default to 0 when unset and any other
     * number passes through unchanged.
     */
    private int isAlbum;
    private int isApply;
    private int isComment;
    private int isExcess;
    private int isVote;
    private int peopleNumber;

    public int getId() {
        return id;
    }

    public String getActName() {
        return actName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDigest() {
        return digest;
    }

    public Long getPageViews() {
        return pageViews;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public int getIsAlbum() {
        return isAlbum;
    }

    public int getIsApply() {
        return isApply;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsExcess() {
        return isExcess;
    }

    public int getIsVote() {
        return isVote;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }
}
