/*
 * Carries a contestant between Android components as a Parcelable: writeToParcel flattens the
 * three fields, and CREATOR rebuilds them through the Parcel constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player (contestant) of an activity: the entry's cover and name.
 */
public class PlayerBean implements Parcelable {
    /**
     * Integer rather than int, so a missing id stays null; writeValue and readValue carry that
     * null through the parcel.
     */
    private Integer id;
    private String playerName;
    private String applyUrl;

    public Integer getId() {
        return id;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor; swapping the two strings would swap
        // their values on the other side.
        dest.writeValue(this.id);
        dest.writeString(this.playerName);
        dest.writeString(this.applyUrl);
    }

    protected PlayerBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.playerName = in.readString();
        this.applyUrl = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild single instances and arrays.
     */
    public static final Creator<PlayerBean> CREATOR = new Creator<PlayerBean>() {
        @Override
        public PlayerBean createFromParcel(Parcel source) {
            return new PlayerBean(source);
        }

        @Override
        public PlayerBean[] newArray(int size) {
            return new PlayerBean[size];
        }
    };
}
