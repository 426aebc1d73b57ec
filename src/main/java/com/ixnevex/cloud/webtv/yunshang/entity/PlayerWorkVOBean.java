/*
 * Pairs one player work with its list of images and moves them across Android components as a
 * Parcelable. The work is written first and the images second, and both are read back in that
 * order. PlayerVOBean rebuilds each element of its works list through the CREATOR here.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayerWorkVOBean implements Parcelable {
    private PlayerWorksBean playerWorks;
    private List<ActivityImageBean> images;

    public PlayerWorkVOBean() {
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public PlayerWorksBean getPlayerWorks() {
        return playerWorks;
    }

    public void setImages(List<ActivityImageBean> images) {
        this.images = images;
    }

    public void setPlayerWorks(PlayerWorksBean playerWorks) {
        this.playerWorks = playerWorks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.playerWorks, flags);
        dest.writeTypedList(this.images);
    }

    protected PlayerWorkVOBean(Parcel in) {
        // The class loader of PlayerWorksBean lets readParcelable recreate the nested work. The
        // images are then rebuilt one by one through ActivityImageBean.CREATOR, and a list written
        // as null stays null.
        this.playerWorks = in.readParcelable(PlayerWorksBean.class.getClassLoader());
        this.images = in.createTypedArrayList(ActivityImageBean.CREATOR);
    }

    public static final Parcelable.Creator<PlayerWorkVOBean> CREATOR = new Parcelable.Creator<PlayerWorkVOBean>() {
        @Override
        public PlayerWorkVOBean createFromParcel(Parcel source) {
            return new PlayerWorkVOBean(source);
        }

        @Override
        public PlayerWorkVOBean[] newArray(int size) {
            return new PlayerWorkVOBean[size];
        }
    };
}
