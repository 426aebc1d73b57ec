/*
 * Holds one result entry with result text, a view id and text, a type, an options-id string and a
 * show flag, all private behind plain getters and setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Unlike PlayerViewResultBean, this class implements neither Serializable nor Parcelable. Its id
 * and flag are primitive ints, so they read 0 when never set rather than null.
 */
public class PlayerResultBean {
    private String resultText;
    private int viewId;
    private String viewText;
    private String type;
    private String optionsIds;
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public String getOptionsIds() {
        return optionsIds;
    }

    public String getResultText() {
        return resultText;
    }

    public String getType() {
        return type;
    }

    public int getViewId() {
        return viewId;
    }

    public String getViewText() {
        return viewText;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setOptionsIds(String optionsIds) {
        this.optionsIds = optionsIds;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }
}
