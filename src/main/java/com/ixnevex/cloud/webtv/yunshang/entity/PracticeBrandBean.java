/*
 * Holds one brand record: deletion flag, id, site id, name, info, logo and creation date, behind
 * plain getters and setters with no checks.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeBrandBean implements Serializable {
    private boolean isdel;
    private int id;
    private int siteId;
    private String brandName;
    private String info;
    private String logo;
    /**
     * createDate is kept as the text it was set with; nothing here parses it into a date.
     */
    private String createDate;

    public String getBrandName() {
        return brandName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLogo() {
        return logo;
    }

    public int getSiteId() {
        return siteId;
    }

    /**
     * The boolean getter takes the is prefix plus the field name isdel, which is why the name
     * repeats.
     */
    public boolean isIsdel() {
        return isdel;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
