/*
 * Serializable pair of a comment count and a list of ShortVideoCommentBean entries. The two are
 * set separately, so commentNumber need not equal commentList.size(), and a null list beside a
 * count of 5 is possible.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class ShortVideoNewCommentBean implements Serializable {

    private int commentNumber;
    private List<ShortVideoCommentBean> commentList;

    public List<ShortVideoCommentBean> getCommentList() {
        return commentList;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentList(List<ShortVideoCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }
}
