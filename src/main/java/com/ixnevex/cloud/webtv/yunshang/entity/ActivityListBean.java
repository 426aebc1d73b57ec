/*
 * Holds one entry of a campaign list as capitalized private fields with getters only. Status, Type
 * and OpenSignUp are strings, so callers compare text such as "1" rather than numbers.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * One campaign of the old campaign list; Type "1" vote, "2" offline.
 */
public class ActivityListBean {
    private int ID;
    private String Name;
    private String PosterUrl;
    private String Status;
    private String Type;
    /**
     * The only count, kept as an int, so an unset value reads as 0.
     */
    private int JoinNumber;
    private String SignUpEndTime;
    private String EndTime;
    private String OpenSignUp;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPosterUrl() {
        return PosterUrl;
    }

    public String getStatus() {
        return Status;
    }

    public String getType() {
        return Type;
    }

    public int getJoinNumber() {
        return JoinNumber;
    }

    public String getSignUpEndTime() {
        return SignUpEndTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getOpenSignUp() {
        return OpenSignUp;
    }
}
