// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): a conversation row was clicked.
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class LCIMClickMessageEvent {
    public AVIMConversation conversation;
}
