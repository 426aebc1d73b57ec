package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * Hands the application's context to code that has none of its own, and the tag that the app's
 * requests carry so that they can be cancelled together.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContext.getInstance();
    }

    public Object getTag() {
        return this;
    }
}
