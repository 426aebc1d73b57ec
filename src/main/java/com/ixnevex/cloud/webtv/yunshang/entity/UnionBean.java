package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A catalog (section) of the news tree: its id, inner code, name, logo, parent, level below
 * (1: has sub-catalogs) and introduction.
 */
public class UnionBean implements Serializable {
    private String id;
    private String innercode;
    private String name;
    private String logo;
    private String parentid;
    private String childlevel;
    private String introduction;

    public String getId() {
        return id;
    }

    public String getInnercode() {
        return innercode;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getParentid() {
        return parentid;
    }

    public String getChildlevel() {
        return childlevel;
    }

    public String getIntroduction() {
        return introduction;
    }
}
