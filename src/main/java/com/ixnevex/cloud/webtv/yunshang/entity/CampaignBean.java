/*
 * Holds a campaign as a Serializable bean: name, poster URL, type, sign-up end time, an
 * open-sign-up flag stored as a string, join count, ID, status and end time. The fields are
 * public, so direct field access and the getters and setters reach the same values.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and older serialized copies then fail to deserialize.
 */
public class CampaignBean implements Serializable{

    public String Name;
    public String PosterUrl;
    public String Type;
    public String SignUpEndTime;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    public String OpenSignUp;
    public int JoinNumber;
    public int ID;
    public String status;

    public String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return Name;
    }

    /**
     * The field starts with a capital letter while the parameter does not, so no this qualifier is
     * needed here.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getPosterUrl() {
        return PosterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        PosterUrl = posterUrl;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSignUpEndTime() {
        return SignUpEndTime;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        SignUpEndTime = signUpEndTime;
    }

    public String getOpenSignUp() {
        return OpenSignUp;
    }

    public void setOpenSignUp(String openSignUp) {
        OpenSignUp = openSignUp;
    }

    public int getJoinNumber() {
        return JoinNumber;
    }

    public void setJoinNumber(int joinNumber) {
        JoinNumber = joinNumber;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
