// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): keeps its settings; no server is
// reached and no message arrives.
package cn.leancloud.chatkit;

import android.content.Context;

public final class LCChatKit {
    private static final LCChatKit INSTANCE = new LCChatKit();
    private LCChatProfileProvider profileProvider;
    private String appId;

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
}
