// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): a client that opens on this
// device only; no server is reached, so it knows no conversation and no message arrives.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.HashMap;
import java.util.Map;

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
