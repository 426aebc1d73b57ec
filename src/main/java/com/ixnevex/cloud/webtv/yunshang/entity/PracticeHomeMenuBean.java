/*
 * Describes one entry of the practice portal menu: its name and image, an int typeId with a style
 * string, a catalog id and url, and extra url entries in additional.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A menu of the practice portal.
 */
public class PracticeHomeMenuBean implements Serializable {
    private int id;
    private String menuName;
    private String menuImg;
    /**
     * Reads 0 when the data omits it.
     */
    private int typeId;
    private String menuStyle;
    private String catalogId;
    private String url;
    /**
     * Null when absent, so callers check it before iterating.
     */
    private List<Additional> additional;

    public int getId() {
        return id;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getMenuStyle() {
        return menuStyle;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getUrl() {
        return url;
    }

    public List<Additional> getAdditional() {
        return additional;
    }

    /**
     * Must stay Serializable, because serializing the menu bean writes every Additional in the
     * list.
     */
    public static class Additional implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
