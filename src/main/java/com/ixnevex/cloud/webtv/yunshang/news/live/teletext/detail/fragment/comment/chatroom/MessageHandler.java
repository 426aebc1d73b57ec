package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.ChatMessageEvent;

/**
 * Hands each text message that arrives in the chat room on to the chat tab.
 */
public class MessageHandler extends AVIMTypedMessageHandler<AVIMTextMessage> {

    @Override
    public void onMessage(AVIMTextMessage message, AVIMConversation conversation, AVIMClient client) {
        EventBusHelper.getInstance().post(new ChatMessageEvent(message));
    }
}
