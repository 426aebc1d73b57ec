package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.core;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;

/**
 * Told what happens in a chat room; called on the chat room's worker thread.
 */
public interface ChatRoomListener {
    /** Connected: the messages that follow are the room's, from its start. */
    void connect();

    void onMessage(TeleTextMessageBean message);

    void onConnectFailed();
}
