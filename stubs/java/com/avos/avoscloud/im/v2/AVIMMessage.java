// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): one chat message.
package com.avos.avoscloud.im.v2;

import java.util.UUID;

public class AVIMMessage {
    private final String messageId = UUID.randomUUID().toString();
    private final long timestamp = System.currentTimeMillis();

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
