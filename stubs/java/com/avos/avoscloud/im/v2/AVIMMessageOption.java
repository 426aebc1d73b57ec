// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): how a message is sent.
package com.avos.avoscloud.im.v2;

public class AVIMMessageOption {
    private MessagePriority priority = MessagePriority.Normal;

    public void setPriority(MessagePriority priority) {
        this.priority = priority;
    }

    public enum MessagePriority {
        High, Normal, Low
    }
}
