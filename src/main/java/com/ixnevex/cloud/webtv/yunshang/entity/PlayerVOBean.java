/*
 * Groups a player with its view results, vote count, works list, selection flag, cover size and
 * ranking, and lets the group pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Nested results and works are rebuilt with the
 * CREATOR of PlayerViewResultBean and PlayerWorkVOBean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayerVOBean implements Parcelable {
    private PlayerBean player;
    private List<PlayerViewResultBean> results;
    private Integer voteNumber;

    private List<PlayerWorkVOBean> playerWorksList;

    /**
     * isSelected starts at 0 for beans made with the no-arg constructor, while the other Integer
     * fields start null.
     */
    private Integer isSelected = 0;

    /**
     * 封面宽度
     */
    private Integer applyCoverWidth;
    /**
     * 封面高度
     */
    private Integer applyCoverHeight;

    private Integer ranking;//排名

    public Integer getApplyCoverHeight() {
        return applyCoverHeight;
    }

    public Integer getApplyCoverWidth() {
        return applyCoverWidth;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public PlayerBean getPlayer() {
        return player;
    }

    public List<PlayerWorkVOBean> getPlayerWorksList() {
        return playerWorksList;
    }

    public Integer getRanking() {
        return ranking;
    }

    public List<PlayerViewResultBean> getResults() {
        return results;
    }

    public Integer getVoteNumber() {
        return voteNumber;
    }

    public void setApplyCoverHeight(Integer applyCoverHeight) {
        this.applyCoverHeight = applyCoverHeight;
    }

    public void setApplyCoverWidth(Integer applyCoverWidth) {
        this.applyCoverWidth = applyCoverWidth;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public void setPlayer(PlayerBean player) {
        this.player = player;
    }

    public void setPlayerWorksList(List<PlayerWorkVOBean> playerWorksList) {
        this.playerWorksList = playerWorksList;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public void setResults(List<PlayerViewResultBean> results) {
        this.results = results;
    }

    public void setVoteNumber(Integer voteNumber) {
        this.voteNumber = voteNumber;
    }

    public PlayerVOBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order or number of writes here without the same change in the Parcel
        // constructor makes every later field read the wrong data.
        dest.writeParcelable(this.player, flags);
        dest.writeTypedList(this.results);
        // writeValue is used for the Integer fields because it also records null, which readValue
        // gives back as null.
        dest.writeValue(this.voteNumber);
        dest.writeTypedList(this.playerWorksList);
        dest.writeValue(this.isSelected);
        dest.writeValue(this.applyCoverWidth);
        dest.writeValue(this.applyCoverHeight);
        dest.writeValue(this.ranking);
    }

    protected PlayerVOBean(Parcel in) {
        // readParcelable needs a class loader that can find PlayerBean in order to recreate the
        // nested player.
        this.player = in.readParcelable(PlayerBean.class.getClassLoader());
        // This pairs with writeTypedList above and rebuilds each element through
        // PlayerViewResultBean.CREATOR; a list written as null comes back as null.
        this.results = in.createTypedArrayList(PlayerViewResultBean.CREATOR);
        this.voteNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.playerWorksList = in.createTypedArrayList(PlayerWorkVOBean.CREATOR);
        // The parcelled value replaces the field's default of 0, so a null isSelected survives the
        // round trip as null.
        this.isSelected = (Integer) in.readValue(Integer.class.getClassLoader());
        this.applyCoverWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.applyCoverHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ranking = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild PlayerVOBean objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PlayerVOBean> CREATOR = new Parcelable.Creator<PlayerVOBean>() {
        @Override
        public PlayerVOBean createFromParcel(Parcel source) {
            return new PlayerVOBean(source);
        }

        @Override
        public PlayerVOBean[] newArray(int size) {
            return new PlayerVOBean[size];
        }
    };
}
