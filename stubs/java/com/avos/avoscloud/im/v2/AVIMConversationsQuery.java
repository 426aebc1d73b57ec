// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): with no server every query finds
// no conversation.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AVIMConversationsQuery {
    private final Map<String, Object> conditions = new HashMap<>();

    public AVIMConversationsQuery whereEqualTo(String key, Object value) {
        conditions.put(key, value);
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(new ArrayList<AVIMConversation>(), null);
            }
        });
    }
}
