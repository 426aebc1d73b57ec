// Stand-in for the LeanCloud chat kit (IM service, not rebuilt): the unread count changed; with
// no server it is never posted.
package cn.leancloud.chatkit.event;

public class LCIMOfflineMessageCountChangeEvent {
}
