/*
 * Draws the logged-in user's own messages with the mine layout; its isForViewType is the exact
 * opposite of the parent's, so the two delegates never both claim one message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;

/**
 * A chat message of the logged-in user: on the right.
 */
public class ChatItemLongClickListener extends ChatItemClickListener {

    public ChatItemLongClickListener(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_mine;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        return isMine(item);
    }
}
