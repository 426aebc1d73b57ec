// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): the local list of conversations;
// with no server none is ever added, so it stays empty.
package cn.leancloud.chatkit.cache;

import java.util.ArrayList;
import java.util.List;

public class LCIMConversationItemCache {
    private static final LCIMConversationItemCache INSTANCE = new LCIMConversationItemCache();
    private final List<String> conversationIds = new ArrayList<>();

    public static LCIMConversationItemCache getInstance() {
        return INSTANCE;
    }

    public synchronized List<String> getSortedConversationList() {
        return new ArrayList<>(conversationIds);
    }

    public synchronized void deleteConversation(String conversationId) {
        conversationIds.remove(conversationId);
    }
}
