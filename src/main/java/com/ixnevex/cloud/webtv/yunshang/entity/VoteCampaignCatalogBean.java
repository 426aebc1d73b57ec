package com.ixnevex.cloud.webtv.yunshang.entity;

/** A news catalog that a vote campaign links to. */
public class VoteCampaignCatalogBean {
    public String Id;
    public String Catalogname;

    public String getId() {
        return Id;
    }

    public String getCatalogname() {
        return Catalogname;
    }
}
