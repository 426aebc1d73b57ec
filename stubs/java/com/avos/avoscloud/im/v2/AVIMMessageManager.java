// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): keeps the registered handlers;
// with no server none is ever called.
package com.avos.avoscloud.im.v2;

import java.util.HashMap;
import java.util.Map;

public class AVIMMessageManager {
    private static final Map<Class<? extends AVIMMessage>, MessageHandler> HANDLERS = new HashMap<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> type, MessageHandler handler) {
        HANDLERS.put(type, handler);
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> type, MessageHandler handler) {
        if (HANDLERS.get(type) == handler) {
            HANDLERS.remove(type);
        }
    }
}
