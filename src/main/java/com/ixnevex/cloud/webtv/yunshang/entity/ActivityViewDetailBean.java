/*
 * Carries one sign-up form field between Android components as a Parcelable with read-only
 * getters. The writer and the Parcel constructor walk the same five fields in the same order: id,
 * viewText, description, isRequired, isShow.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One field of an activity's sign-up form; isRequired 1 is required, isShow 1 shown on the player's page.
 */
public class ActivityViewDetailBean implements Parcelable {
    private Integer id;
    private String viewText;
    private String description;
    /**
     * isRequired and isShow are boxed Integers and can be null. A test like getIsRequired() == 1
     * unboxes and throws NullPointerException on null, while
     * Integer.valueOf(1).equals(getIsRequired()) just gives false.
     */
    private Integer isRequired;
    private Integer isShow;

    public Integer getId() {
        return id;
    }

    public String getViewText() {
        return viewText;
    }

    public String getDescription() {
        return description;
    }

    public Integer getIsRequired() {
        return isRequired;
    }

    public Integer getIsShow() {
        return isShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields because it stores a type tag and so keeps
        // null, which writeInt cannot.
        dest.writeValue(this.id);
        dest.writeString(this.viewText);
        dest.writeString(this.description);
        dest.writeValue(this.isRequired);
        dest.writeValue(this.isShow);
    }

    protected ActivityViewDetailBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.viewText = in.readString();
        this.description = in.readString();
        this.isRequired = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isShow = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ActivityViewDetailBean> CREATOR = new Creator<ActivityViewDetailBean>() {
        @Override
        public ActivityViewDetailBean createFromParcel(Parcel source) {
            return new ActivityViewDetailBean(source);
        }

        @Override
        public ActivityViewDetailBean[] newArray(int size) {
            return new ActivityViewDetailBean[size];
        }
    };
}
