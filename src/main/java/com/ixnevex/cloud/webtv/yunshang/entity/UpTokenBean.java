package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A Qiniu upload token and the url prefix the uploaded files are reached under.
 */
public class UpTokenBean implements Serializable {
    private String uptoken;
    private String prefix;

    public String getUptoken() {
        return uptoken;
    }

    public String getPrefix() {
        return prefix;
    }
}
