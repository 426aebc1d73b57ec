package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.chat.listener;

/**
 * Marks the live posts tab as the one the screen's posts belong to.
 */
public class ChatItemClickListener {

    public interface Callback {
    }
}
