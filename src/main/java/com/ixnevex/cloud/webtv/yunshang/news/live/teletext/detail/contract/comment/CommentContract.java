package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.contract.comment;

/**
 * The chat tab of the text/video live screen, which sends what the screen's input bar holds.
 */
public interface CommentContract {

    interface CommentSender {
        void sendMessage(String content);
    }

    /** The chat tab of a LeanCloud chat room. */
    interface CommentView extends CommentSender {
    }
}
