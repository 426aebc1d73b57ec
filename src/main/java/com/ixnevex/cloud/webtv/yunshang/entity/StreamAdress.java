/*
 * Carries one named HLS address of a live with several streams between Android components as a
 * Parcelable.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stream address of a live broadcast with several streams.
 */
public class StreamAdress implements Parcelable {
    private String streamAddressName;
    private String hlsUrl;

    public String getStreamAddressName() {
        return streamAddressName;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, name first
        // and then hlsUrl; swapping either side would mix the two fields up.
        dest.writeString(this.streamAddressName);
        dest.writeString(this.hlsUrl);
    }

    protected StreamAdress(Parcel in) {
        this.streamAddressName = in.readString();
        this.hlsUrl = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild objects from a Parcel, so it has
     * to stay public, static and final.
     */
    public static final Creator<StreamAdress> CREATOR = new Creator<StreamAdress>() {
        @Override
        public StreamAdress createFromParcel(Parcel source) {
            return new StreamAdress(source);
        }

        @Override
        public StreamAdress[] newArray(int size) {
            return new StreamAdress[size];
        }
    };
}
