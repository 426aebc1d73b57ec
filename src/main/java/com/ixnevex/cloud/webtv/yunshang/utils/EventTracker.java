package com.ixnevex.cloud.webtv.yunshang.utils;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a user's action in a scene and page to analytics.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String scene, String page, String target) {
        MobclickAgent.onEvent(AppContextHolder.getInstance().getContext(), scene, page + "_" + target);
    }
}
