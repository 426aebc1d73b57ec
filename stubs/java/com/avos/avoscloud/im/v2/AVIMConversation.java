// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): a conversation known by id; with
// no server it has only this client as member, holds no messages, and sends nowhere.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AVIMConversation {
    /** Answered to a send: there is no server to take the message. */
    public static final int NOT_CONNECTED = 119;
    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        return Collections.singletonList(client.getClientId());
    }

    public void join(final AVIMConversationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }

    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        answerNoMessages(callback);
    }

    public void queryMessages(String messageId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        answerNoMessages(callback);
    }

    public void sendMessage(AVIMMessage message, AVIMMessageOption option, final AVIMConversationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(new AVIMException(NOT_CONNECTED, "not connected"));
            }
        });
    }

    private void answerNoMessages(final AVIMMessagesQueryCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(new ArrayList<AVIMMessage>(), null);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
