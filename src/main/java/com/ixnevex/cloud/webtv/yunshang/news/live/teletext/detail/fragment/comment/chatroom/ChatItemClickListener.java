/*
 * Draws a chat message from another user in a multi-type list: it is chosen for every message that
 * isMine rejects, and it fills in the nickname, text and head image. ChatItemLongClickListener
 * reuses isMine with the opposite answer, so each message matches exactly one of the two
 * delegates.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextMessageBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A chat message of another user: head, nickname and text on the left.
 */
public class ChatItemClickListener implements ItemViewDelegate<TeleTextMessageBean> {
    protected final Context context;

    public ChatItemClickListener(Context context) {
        this.context = context;
    }

    /** Whether the message is the logged-in user's own. */
    static boolean isMine(TeleTextMessageBean message) {
        Object user = AppContext.getInstance().getParam("userName");
        // The match ignores case: a logged-in "User1" owns a message from "user1". With no
        // logged-in user, or a message without a username, the result is false, so such messages
        // are drawn as other users' messages.
        return user != null && message.getUsername() != null && message.getUsername().equalsIgnoreCase(user.toString());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_other;
    }

    @Override
    public boolean isForViewType(TeleTextMessageBean item, int position) {
        return !isMine(item);
    }

    @Override
    public void convert(ViewHolder holder, TeleTextMessageBean message, int position) {
        holder.setText(R.id.nickname, message.getNickname());
        holder.setText(R.id.message, message.getMessage());
        ImageView head = holder.getView(R.id.head);
        // When the logo fails to load, including a null logo, the fixed no-image drawable is shown
        // instead.
        Glide.with(context).load(message.getLogo()).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(head);
    }
}
