/*
 * Carries an image's id, url and pixel size between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, because
 * a Parcel is read back by position.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an activity's album or of a player's work, with its size.
 */
public class ActivityImageBean implements Parcelable {
    /**
     * A boxed Long, so it is written with writeValue, which also records null; a plain writeLong
     * could not carry null.
     */
    private Long id;
    private String url;
    private int imageWidth;
    private int imageHeight;

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.url);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
    }

    protected ActivityImageBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.url = in.readString();
        this.imageWidth = in.readInt();
        this.imageHeight = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild beans from a Parcel. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<ActivityImageBean> CREATOR = new Creator<ActivityImageBean>() {
        @Override
        public ActivityImageBean createFromParcel(Parcel source) {
            return new ActivityImageBean(source);
        }

        @Override
        public ActivityImageBean[] newArray(int size) {
            return new ActivityImageBean[size];
        }
    };
}
