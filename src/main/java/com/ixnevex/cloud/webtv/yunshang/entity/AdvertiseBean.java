/*
 * Holds one advertisement as read-only strings plus an int isShare, with no setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One advertisement: its image and what a click opens (linkType, contentType, linkId or link).
 */
public class AdvertiseBean implements Serializable {
    /**
     * id, linkId and catalogID are strings, not ints as ids are in AdvHomeBean, so matching them
     * against numeric ids needs parsing or string comparison.
     */
    private String id;
    private String title;
    private String imageUrl;
    private String link;
    /**
     * linkType, contentType and style are free strings that this bean never checks, so callers
     * must handle values they do not recognise.
     */
    private String linkType;
    private String linkId;
    private String contentType;
    private String catalogID;
    private String style;
    private int isShare;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getStyle() {
        return style;
    }

    public int getIsShare() {
        return isShare;
    }
}
