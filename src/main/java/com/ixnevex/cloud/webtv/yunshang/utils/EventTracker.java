/*
 * Sends analytics to two services: events go only to Umeng's MobclickAgent, while page visits go
 * to both it and Baidu's StatService.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports events and page visits to analytics.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** A user's action: the target tapped on a page within a scene. */
    public void trackEvent(String scene, String page, String target) {
        // Page and target join with an underscore into the value reported under the scene id, so
        // ("home", "news", "share") reports "news_share".
        MobclickAgent.onEvent(AppContextHolder.getInstance().getContext(), scene, page + "_" + target);
    }

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(AppContextHolder.getInstance().getContext(), eventId, null);
    }

    public void onPageStart(Context context, String page) {
        MobclickAgent.onPageStart(page);
        StatService.onPageStart(context, page);
    }

    /**
     * Closes the visit that onPageStart opened, using the same page name in both services.
     */
    public void onPageEnd(Context context, String page) {
        MobclickAgent.onPageEnd(page);
        StatService.onPageEnd(context, page);
    }
}
