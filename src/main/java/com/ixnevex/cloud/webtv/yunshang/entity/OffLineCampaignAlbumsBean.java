package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/** A picture of an offline campaign's album. */
public class OffLineCampaignAlbumsBean implements Serializable {
    public String ImgUrl;

    public String getImgUrl() {
        return ImgUrl;
    }
}
