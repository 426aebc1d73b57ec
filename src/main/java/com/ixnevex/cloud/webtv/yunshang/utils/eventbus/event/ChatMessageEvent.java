package com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * A chat room message that was just sent.
 */
public class ChatMessageEvent {
    private final AVIMMessage message;

    public ChatMessageEvent(AVIMMessage message) {
        this.message = message;
    }

    public AVIMMessage getMessage() {
        return message;
    }
}
