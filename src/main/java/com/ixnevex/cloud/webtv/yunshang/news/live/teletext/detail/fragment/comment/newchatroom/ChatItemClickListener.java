/*
 * Keeps the other-user message delegate under the new chat room package; it adds nothing to its
 * parent.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.content.Context;

/**
 * A chat message of another user.
 */
public class ChatItemClickListener extends com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom.ChatItemClickListener {

    public ChatItemClickListener(Context context) {
        super(context);
    }
}
