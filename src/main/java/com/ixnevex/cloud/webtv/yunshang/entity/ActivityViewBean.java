/*
 * Holds one activity view as a Parcelable: its detail bean, its option beans, an int type and that
 * type's name. writeToParcel and the Parcel constructor handle these four values in the same
 * order: detail, options, type, name.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActivityViewBean implements Parcelable {
    private ActivityViewDetailBean activityView;
    private List<ActivityViewOptionBean> viewOptions;

    private int viewType;
    private String typeName;

    /**
     * Lets code create an empty bean and fill it through the setters, without going through a
     * Parcel.
     */
    public ActivityViewBean() {
    }

    public ActivityViewDetailBean getActivityView() {
        return activityView;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ActivityViewOptionBean> getViewOptions() {
        return viewOptions;
    }

    public int getViewType() {
        return viewType;
    }

    public void setActivityView(ActivityViewDetailBean activityView) {
        this.activityView = activityView;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setViewOptions(List<ActivityViewOptionBean> viewOptions) {
        this.viewOptions = viewOptions;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its contents, so reading it back
        // needs a class loader that can find that class.
        dest.writeParcelable(this.activityView, flags);
        dest.writeTypedList(this.viewOptions);
        dest.writeInt(this.viewType);
        dest.writeString(this.typeName);
    }

    protected ActivityViewBean(Parcel in) {
        // Uses ActivityViewDetailBean's class loader to resolve the class name that
        // writeParcelable stored.
        this.activityView = in.readParcelable(ActivityViewDetailBean.class.getClassLoader());
        // Pairs with writeTypedList, which stores no class names; the element type comes only from
        // ActivityViewOptionBean.CREATOR.
        this.viewOptions = in.createTypedArrayList(ActivityViewOptionBean.CREATOR);
        this.viewType = in.readInt();
        this.typeName = in.readString();
    }

    public static final Creator<ActivityViewBean> CREATOR = new Creator<ActivityViewBean>() {
        @Override
        public ActivityViewBean createFromParcel(Parcel source) {
            return new ActivityViewBean(source);
        }

        @Override
        public ActivityViewBean[] newArray(int size) {
            return new ActivityViewBean[size];
        }
    };
}
