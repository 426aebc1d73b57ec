// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): a message arrived; with no
// server it is never posted.
package cn.leancloud.chatkit.event;

public class LCIMIMTypeMessageEvent {
}
