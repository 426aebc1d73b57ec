/*
 * Carries one work of a player between Android components as a Parcelable. writeToParcel writes
 * type and the four strings in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One work of a player: type 0 pictures, 1 a video.
 */
public class PlayerWorksBean implements Parcelable {
    /**
     * Integer rather than int, so a missing type stays null instead of reading 0, which would mean
     * pictures.
     */
    private Integer type;
    private String name;
    private String description;
    private String videoUrl;
    private String videoCover;

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value, so a null type survives the trip; the strings after it must
        // keep the order that the constructor reads.
        dest.writeValue(this.type);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoCover);
    }

    protected PlayerWorksBean(Parcel in) {
        // The cast is needed because readValue returns Object; it holds only because writeToParcel
        // wrote an Integer or null first.
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.videoUrl = in.readString();
        this.videoCover = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances and arrays when unparceling.
     */
    public static final Creator<PlayerWorksBean> CREATOR = new Creator<PlayerWorksBean>() {
        @Override
        public PlayerWorksBean createFromParcel(Parcel source) {
            return new PlayerWorksBean(source);
        }

        @Override
        public PlayerWorksBean[] newArray(int size) {
            return new PlayerWorksBean[size];
        }
    };
}
