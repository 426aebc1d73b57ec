// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): keeps its settings and opens a
// client on this device only; no server is reached and no message arrives.
package cn.leancloud.chatkit;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

public final class LCChatKit {
    private static final LCChatKit INSTANCE = new LCChatKit();
    private LCChatProfileProvider profileProvider;
    private String appId;
    private AVIMClient client;

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
    }

    public void setProfileProvider(LCChatProfileProvider provider) {
        this.profileProvider = provider;
    }

    public LCChatProfileProvider getProfileProvider() {
        return profileProvider;
    }

    public void open(String userId, AVIMClientCallback callback) {
        client = AVIMClient.getInstance(userId);
        client.open(callback);
    }

    public AVIMClient getClient() {
        return client;
    }

    public void close(AVIMClientCallback callback) {
        AVIMClient closing = client;
        client = null;
        if (closing != null) {
            closing.close(callback);
        } else if (callback != null) {
            callback.done(null, null);
        }
    }
}
