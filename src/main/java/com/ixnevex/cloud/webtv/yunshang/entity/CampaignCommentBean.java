/*
 * Holds a comment's author name, text, display time and logo as public capitalized strings, each
 * also readable through a getter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/** A comment on an old-style campaign. */
public class CampaignCommentBean {
    public String Name;
    public String Comment;
    public String Showcreatetime;
    public String Logo;

    public String getName() {
        return Name;
    }

    public String getComment() {
        return Comment;
    }

    public String getShowcreatetime() {
        return Showcreatetime;
    }

    public String getLogo() {
        return Logo;
    }
}
