package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A city's micro-site: its name, cover and address (empty while the site is not open).
 */
public class JLMultiNewsListBean implements Serializable {
    private String name;
    private String cover;
    private String mcrosite_url;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getMcrosite_url() {
        return mcrosite_url;
    }
}
