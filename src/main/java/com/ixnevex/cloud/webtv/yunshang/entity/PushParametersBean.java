/*
 * Serializable parameter set for a live-detail push connection, holding Type, newID, sectionID and
 * liveType. All four are Strings and are read back unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**直播详情中观点评论Websocket参数*/
public class PushParametersBean implements Serializable {

    /**
     * The field is named Type with a capital letter. setType assigns it without this because the
     * parameter name type differs only in case.
     */
    private String Type;
    private String newID;
    private String sectionID;
    private String liveType;


    public String getLiveType() {
        return liveType;
    }

    public String getNewID() {
        return newID;
    }

    public String getSectionID() {
        return sectionID;
    }

    public String getType() {
        return Type;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public void setType(String type) {
        Type = type;
    }

    public PushParametersBean() {
    }
}
