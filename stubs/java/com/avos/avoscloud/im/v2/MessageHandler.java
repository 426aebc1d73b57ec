// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): receives messages of one kind;
// with no server nothing arrives.
package com.avos.avoscloud.im.v2;

public abstract class MessageHandler<T extends AVIMMessage> {
    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }

    public void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
