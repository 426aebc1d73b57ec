/*
 * Holds one catalog entry as a Parcelable made up of nine strings: id, innercode, name, parent id,
 * leaf flag, logo, type, style and an app parameter, with getters and setters. The Parcel
 * constructor reads them in one fixed order, and writeToParcel writes them in that same order.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Catalog implements Parcelable {
    /**
     * Reads id, innercode, name, appparam, parentid, isleaf, logo, type, appstyle; this is not the
     * order the fields are declared in, and only this order counts. It is the only constructor the
     * class declares.
     */
    protected Catalog(Parcel in) {
        id = in.readString();
        innercode = in.readString();
        name = in.readString();
        appparam = in.readString();
        parentid = in.readString();
        // The leaf flag is a String, carried through the parcel as text.
        isleaf = in.readString();
        logo = in.readString();
        type = in.readString();
        appstyle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(id);
        dest.writeString(innercode);
        dest.writeString(name);
        dest.writeString(appparam);
        dest.writeString(parentid);
        dest.writeString(isleaf);
        dest.writeString(logo);
        dest.writeString(type);
        dest.writeString(appstyle);
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a Catalog.
     */
    public static final Creator<Catalog> CREATOR = new Creator<Catalog>() {
        @Override
        public Catalog createFromParcel(Parcel in) {
            return new Catalog(in);
        }

        @Override
        public Catalog[] newArray(int size) {
            return new Catalog[size];
        }
    };

    public String getAppparam() {
        return appparam;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public String getId() {
        return id;
    }

    public String getInnercode() {
        return innercode;
    }

    public String getIsleaf() {
        return isleaf;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public String getType() {
        return type;
    }

    public void setAppparam(String appparam) {
        this.appparam = appparam;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnercode(String innercode) {
        this.innercode = innercode;
    }

    public void setIsleaf(String isleaf) {
        this.isleaf = isleaf;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declaring the fields after the methods has no effect on the parcel layout, which only the
     * write and read order sets.
     */
    private String id;
    private String innercode;
    private String name;
    private String parentid;
    private String logo;
    private String type;
    private String appstyle;
    private String isleaf;
    private String appparam;

}
