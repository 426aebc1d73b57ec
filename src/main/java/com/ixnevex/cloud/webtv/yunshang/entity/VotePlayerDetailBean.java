package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/** An entry of a vote campaign's player: its title and summary; its media load apart. */
public class VotePlayerDetailBean implements Serializable {
    public String Id;
    public String Title;
    public String Summary;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getSummary() {
        return Summary;
    }
}
