/*
 * Serializable entry describing one section under a menu: menuSectionId, menuType, menuidId, a
 * cover, sectionId and a name.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/** 获取所有menuSectionId */
public class SectionBean implements Serializable {
    /**
     * All fields are public, so callers may bypass the getters and setters. Both paths read and
     * write the same field.
     */
    public int menuSectionId;
    public int  menuType;
    public int  menuidId;
    public String sectionCover;
    /**
     * sectionId is a long while the menu ids are int. Copying it into an int would cut off values
     * above Integer.MAX_VALUE.
     */
    public long sectionId;
    public String sectionName;

    public int getMenuSectionId() {
        return menuSectionId;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMenuidId() {
        return menuidId;
    }

    public String getSectionCover() {
        return sectionCover;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setMenuSectionId(int menuSectionId) {
        this.menuSectionId = menuSectionId;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setMenuidId(int menuidId) {
        this.menuidId = menuidId;
    }

    public void setSectionCover(String sectionCover) {
        this.sectionCover = sectionCover;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
