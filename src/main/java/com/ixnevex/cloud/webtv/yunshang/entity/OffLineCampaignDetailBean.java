/*
 * Holds the data of one offline activity for display and sign-up: header image, title, time,
 * address, summary, HTML details, status fields, sign-up counts and page URL, plus lists of
 * winners and of sign-up form fields. Every field is public and is also reachable through a plain
 * getter and setter, and none of these validates or converts anything. The two nested classes are
 * inner (non-static) classes, so each of their instances is tied to an enclosing bean. The whole
 * graph is Serializable, so it can travel as one object.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class OffLineCampaignDetailBean implements Serializable {
    /**
     * ActivityID is the only primitive field, so it reads 0 when never set, while every String and
     * List field reads null until assigned.
     */
    public int ActivityID;
    public String HeaderImgUrl;
    public String Title;
    public String Time;
    public String Address;
    public String DetailsSum;
    public String ActivityDetailsHtml;
    public String Status;
    public String SignUpStatus;
    /**
     * The sign-up limit and the current count are kept as text rather than numbers, so code
     * comparing them has to parse both and cope with null or non-numeric values.
     */
    public String MaxSignUpNum;
    public String SignUpNum;
    public String SignUpPageUrl;
    public List<Winner> Winners;
    /**
     * Despite its name, this field holds already-built SignUpProps objects, not a JSON string.
     */
    public List<SignUpProps> SignUpPropsJson;

    public String getActivityDetailsHtml() {
        return ActivityDetailsHtml;
    }

    public int getActivityID() {
        return ActivityID;
    }

    public String getAddress() {
        return Address;
    }

    public String getDetailsSum() {
        return DetailsSum;
    }

    public String getHeaderImgUrl() {
        return HeaderImgUrl;
    }

    public String getMaxSignUpNum() {
        return MaxSignUpNum;
    }

    public String getSignUpNum() {
        return SignUpNum;
    }

    public String getSignUpPageUrl() {
        return SignUpPageUrl;
    }

    public List<SignUpProps> getSignUpPropsJson() {
        return SignUpPropsJson;
    }

    public String getSignUpStatus() {
        return SignUpStatus;
    }

    public String getStatus() {
        return Status;
    }

    public String getTime() {
        return Time;
    }

    public String getTitle() {
        return Title;
    }

    public List<Winner> getWinners() {
        return Winners;
    }

    public void setActivityDetailsHtml(String activityDetailsHtml) {
        ActivityDetailsHtml = activityDetailsHtml;
    }

    public void setActivityID(int activityID) {
        ActivityID = activityID;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setDetailsSum(String detailsSum) {
        DetailsSum = detailsSum;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        HeaderImgUrl = headerImgUrl;
    }

    public void setMaxSignUpNum(String maxSignUpNum) {
        MaxSignUpNum = maxSignUpNum;
    }

    public void setSignUpNum(String signUpNum) {
        SignUpNum = signUpNum;
    }

    public void setSignUpPageUrl(String signUpPageUrl) {
        SignUpPageUrl = signUpPageUrl;
    }

    public void setSignUpPropsJson(List<SignUpProps> signUpPropsJson) {
        SignUpPropsJson = signUpPropsJson;
    }

    public void setSignUpStatus(String signUpStatus) {
        SignUpStatus = signUpStatus;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setWinners(List<Winner> winners) {
        Winners = winners;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null fields print as null. The two lists print
        // through their own toString: SignUpProps entries use the override below, while Winner
        // entries print in Object's default class-and-hash form.
        return "OffLineCampaignDetailBean{" +
                "ActivityID=" + ActivityID +
                ", HeaderImgUrl='" + HeaderImgUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", Time='" + Time + '\'' +
                ", Address='" + Address + '\'' +
                ", DetailsSum='" + DetailsSum + '\'' +
                ", ActivityDetailsHtml='" + ActivityDetailsHtml + '\'' +
                ", Status='" + Status + '\'' +
                ", SignUpStatus='" + SignUpStatus + '\'' +
                ", MaxSignUpNum='" + MaxSignUpNum + '\'' +
                ", SignUpNum='" + SignUpNum + '\'' +
                ", SignUpPageUrl='" + SignUpPageUrl + '\'' +
                ", Winners=" + Winners +
                ", SignUpPropsJson=" + SignUpPropsJson +
                '}';
    }

    /**
     * Being an inner class, a Winner can only be created through an existing
     * OffLineCampaignDetailBean and keeps a hidden reference to it, which Java serialization also
     * writes out.
     */
    public class Winner implements Serializable {

    }

    /**
     * One entry of the sign-up form description. As in the outer bean, all six values are Strings,
     * including Length and MaxSelected, and each is stored exactly as set.
     */
    public class SignUpProps implements Serializable {
        public String Name;
        public String Type;
        public String Length;
        public String Description;
        public String PropOptionNames;
        public String MaxSelected;

        public String getDescription() {
            return Description;
        }

        public String getLength() {
            return Length;
        }

        public String getMaxSelected() {
            return MaxSelected;
        }

        public String getName() {
            return Name;
        }

        public String getPropOptionNames() {
            return PropOptionNames;
        }

        public String getType() {
            return Type;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public void setLength(String length) {
            Length = length;
        }

        public void setMaxSelected(String maxSelected) {
            MaxSelected = maxSelected;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPropOptionNames(String propOptionNames) {
            PropOptionNames = propOptionNames;
        }

        public void setType(String type) {
            Type = type;
        }

        @Override
        public String toString() {
            return "SignUpProps{" +
                    "Name='" + Name + '\'' +
                    ", Type='" + Type + '\'' +
                    ", Length='" + Length + '\'' +
                    ", Description='" + Description + '\'' +
                    ", PropOptionNames='" + PropOptionNames + '\'' +
                    ", MaxSelected='" + MaxSelected + '\'' +
                    '}';
        }
    }
}
