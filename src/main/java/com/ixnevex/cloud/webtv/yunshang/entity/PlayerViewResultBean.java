/*
 * Holds one view result of a player: its id, view and result text, the player and activity view it
 * belongs to, a show flag and a type. It carries these across Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor form a matched pair, and CREATOR is what
 * PlayerVOBean uses to rebuild each entry of its results list.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerViewResultBean implements Parcelable {
    private Integer id;
    private String viewText;
    private String resultText;
    private Integer playerId;
    private Integer activityViewId;

    /**
     * isShow is a nullable Integer here, so an absent flag reads as null rather than 0.
     */
    private Integer isShow;
    private String type;

    public PlayerViewResultBean() {
    }

    public Integer getActivityViewId() {
        return activityViewId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public String getResultText() {
        return resultText;
    }

    public String getType() {
        return type;
    }

    public String getViewText() {
        return viewText;
    }

    public void setActivityViewId(Integer activityViewId) {
        this.activityViewId = activityViewId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is id, viewText, resultText, playerId, activityViewId, isShow, type. The
        // constructor below must read the fields in this same order.
        dest.writeValue(this.id);
        // writeString stores null Strings as well, so viewText, resultText and type may come back
        // null after unparcelling.
        dest.writeString(this.viewText);
        dest.writeString(this.resultText);
        dest.writeValue(this.playerId);
        dest.writeValue(this.activityViewId);
        dest.writeValue(this.isShow);
        dest.writeString(this.type);
    }

    protected PlayerViewResultBean(Parcel in) {
        // readValue returns Object, hence the cast; a value written as null reads back as null
        // without error.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.viewText = in.readString();
        this.resultText = in.readString();
        this.playerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.activityViewId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isShow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
    }

    /**
     * Android locates this static field by name when unparcelling, and PlayerVOBean also passes it
     * to createTypedArrayList.
     */
    public static final Parcelable.Creator<PlayerViewResultBean> CREATOR = new Parcelable.Creator<PlayerViewResultBean>() {
        @Override
        public PlayerViewResultBean createFromParcel(Parcel source) {
            return new PlayerViewResultBean(source);
        }

        @Override
        public PlayerViewResultBean[] newArray(int size) {
            return new PlayerViewResultBean[size];
        }
    };
}
