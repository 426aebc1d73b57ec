// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): intent keys and actions.
package cn.leancloud.chatkit.utils;

public class LCIMConstants {
    public static final String PEER_ID = "peer_id";
    public static final String CONVERSATION_ID = "conversation_id";
    public static final String CONVERSATION_ITEM_CLICK_ACTION = "cn.leancloud.chatkit.conversation_item_click";
}
