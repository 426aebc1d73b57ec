package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One local file to upload and, once uploaded, its url. type tells what the file is (1 picture,
 * 2 picture of a set, 3 video, 4 video cover); index, postion and the view fields tell the caller
 * where the file belongs.
 */
public class UploadBean implements Serializable {
    private int type;
    private int index;
    private int postion;
    private int viewId;
    private String viewText;
    private String path;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getViewText() {
        return viewText;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
