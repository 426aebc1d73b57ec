/*
 * Models one player of a vote campaign with public capitalised fields and matching getters;
 * Hitcount is text, so a vote total must be parsed, e.g. "41" to 41, before adding to it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/** A player of a vote campaign, with its votes and its entries. */
public class VotePlayerBean implements Serializable {
    public String Id;
    public String Name;
    public String Logo;
    public String Summary;
    public String Hitcount;
    public List<VotePlayerDetailBean> Contents;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getLogo() {
        return Logo;
    }

    public String getSummary() {
        return Summary;
    }

    public String getHitcount() {
        return Hitcount;
    }

    public List<VotePlayerDetailBean> getContents() {
        return Contents;
    }
}
