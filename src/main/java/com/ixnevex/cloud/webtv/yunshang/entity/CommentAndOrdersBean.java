/*
 * Pairs a list of LiveCommentBean, held in the field commemts, with a list of OrdersBean held in
 * rewards, for Java serialization; the accessor names keep the commemts spelling.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class CommentAndOrdersBean implements Serializable{
    private List<LiveCommentBean> commemts;
    private List<OrdersBean> rewards;

    public List<LiveCommentBean> getCommemts() {
        return commemts;
    }

    public void setCommemts(List<LiveCommentBean> commemts) {
        this.commemts = commemts;
    }

    public List<OrdersBean> getRewards() {
        return rewards;
    }

    public void setRewards(List<OrdersBean> rewards) {
        this.rewards = rewards;
    }
}
