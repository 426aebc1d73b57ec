// Stand-in for the LeanCloud chat kit (IM service, not rebuilt).
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfilesCallBack {
    void done(List<LCChatKitUser> userList, Exception exception);
}
