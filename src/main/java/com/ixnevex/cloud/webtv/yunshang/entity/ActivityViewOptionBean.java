/*
 * Holds one option of an activity view as a Parcelable: its id, its display name and the id of the
 * view it belongs to. writeToParcel and the Parcel constructor both use the order id, name, view
 * id.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityViewOptionBean implements Parcelable {
    /**
     * Both ids are Integer rather than int, so either one can be null.
     */
    private Integer id;
    private String optionName;
    private Integer activityViewId;

    public ActivityViewOptionBean() {
    }

    public Integer getActivityViewId() {
        return activityViewId;
    }

    public Integer getId() {
        return id;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setActivityViewId(Integer activityViewId) {
        this.activityViewId = activityViewId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ids use writeValue so that a null Integer survives the trip; writeInt cannot store
        // null.
        dest.writeValue(this.id);
        dest.writeString(this.optionName);
        dest.writeValue(this.activityViewId);
    }

    protected ActivityViewOptionBean(Parcel in) {
        // Reads back the boxed Integer or null that writeValue stored, in the same position it was
        // written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.optionName = in.readString();
        this.activityViewId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ActivityViewOptionBean> CREATOR = new Creator<ActivityViewOptionBean>() {
        @Override
        public ActivityViewOptionBean createFromParcel(Parcel source) {
            return new ActivityViewOptionBean(source);
        }

        @Override
        public ActivityViewOptionBean[] newArray(int size) {
            return new ActivityViewOptionBean[size];
        }
    };
}
