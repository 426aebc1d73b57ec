package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * The friends a user invited: how many in all, and one page of them.
 */
public class ShareFriendListBean {
    private int count;
    private List<UserInfoBean> userList;

    public int getCount() {
        return count;
    }

    public List<UserInfoBean> getUserList() {
        return userList;
    }
}
