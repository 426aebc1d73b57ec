// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): the answer to a profile lookup.
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfilesCallBack {
    void done(List<LCChatKitUser> userList, Exception exception);
}
