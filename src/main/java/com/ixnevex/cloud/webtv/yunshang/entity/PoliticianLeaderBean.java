package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A leader of the politicians list; level 1 leaders head the list.
 */
public class PoliticianLeaderBean implements Serializable {
    private String name;
    private String logo;
    private String position;
    private int level;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPosition() {
        return position;
    }

    public int getLevel() {
        return level;
    }
}
