/*
 * Immutable value for the offline campaign text screen: the constructor sets all four strings once
 * and the final fields are only read afterwards, so any change needs a new instance.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/** What the offline campaign's text screen shows: its time, place, title and HTML body. */
public class OffLineDetailBean implements Serializable {
    private final String time;
    private final String location;
    private final String title;
    private final String webcontent;

    /**
     * No argument is checked, so a null passed in comes back from its getter as null.
     */
    public OffLineDetailBean(String time, String location, String title, String webcontent) {
        this.time = time;
        this.location = location;
        this.title = title;
        this.webcontent = webcontent;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getWebcontent() {
        return webcontent;
    }
}
