// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): a client that opens on this
// device only; no server is reached, so it knows no conversation and no message arrives.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMClient {
    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();
    private static boolean autoOpen;
    private final String clientId;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static void setAutoOpen(boolean value) {
        autoOpen = value;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(final AVIMClientCallback callback) {
        answer(callback);
    }

    public void close(final AVIMClientCallback callback) {
        answer(callback);
    }

    public AVIMConversation getConversation(String conversationId) {
        return new AVIMConversation(this, conversationId);
    }

    /** Gives a new conversation an id of its own, as the server would; no member is told. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes, boolean isTransient, boolean isUnique, final AVIMConversationCreatedCallback callback) {
        final AVIMConversation conversation = getConversation(UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, null);
            }
        });
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery();
    }

    private void answer(final AVIMClientCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }
}
