// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): who a chat user is.
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfileProvider {
    void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack callBack);
}
