/*
 * An id and name pair with getters only; id reads 0 when the data omits it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An option of the order form.
 */
public class PracticeOrderOptionBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
