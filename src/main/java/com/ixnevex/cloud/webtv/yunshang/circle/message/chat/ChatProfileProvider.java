package com.ixnevex.cloud.webtv.yunshang.circle.message.chat;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the chat kit who a chat user is: the circle's users chat under their user names.
 */
public class ChatProfileProvider implements LCChatProfileProvider {
    private static final ChatProfileProvider INSTANCE = new ChatProfileProvider();

    public static ChatProfileProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack callBack) {
        List<LCChatKitUser> result = new ArrayList<>();
        for (String id : userIdList) {
            result.add(new LCChatKitUser(id, id, null));
        }
        callBack.done(result, null);
    }
}
