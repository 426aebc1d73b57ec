package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: the default EventBus. Subscribers register in their start and
 * unregister in their end; events are the classes in EventMessages.
 */
public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // 重复注册会抛异常
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
