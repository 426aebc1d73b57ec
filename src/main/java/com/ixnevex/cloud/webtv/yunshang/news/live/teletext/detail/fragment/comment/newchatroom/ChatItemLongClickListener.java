/*
 * Keeps the own-message delegate under the new chat room package; it adds nothing to its parent.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.content.Context;

/**
 * A chat message of the logged-in user.
 */
public class ChatItemLongClickListener extends com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom.ChatItemLongClickListener {

    public ChatItemLongClickListener(Context context) {
        super(context);
    }
}
