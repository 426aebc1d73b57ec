/*
 * Serializable result of a shield action, with two flags, defriend and gag, plus a gagDate String.
 * Both flags default to false.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ShieldResultBean implements Serializable {
    public boolean defriend;
    public boolean gag;
    /**
     * gagDate is kept as raw text, and nothing here parses it.
     */
    public String gagDate;

    public String getGagDate() {
        return gagDate;
    }

    public boolean isDefriend() {
        return defriend;
    }

    public boolean isGag() {
        return gag;
    }

    public void setDefriend(boolean defriend) {
        this.defriend = defriend;
    }

    public void setGag(boolean gag) {
        this.gag = gag;
    }

    public void setGagDate(String gagDate) {
        this.gagDate = gagDate;
    }
}
