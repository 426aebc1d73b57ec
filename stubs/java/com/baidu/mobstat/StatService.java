// Stand-in for Baidu analytics (StatService, not rebuilt): counts page visits locally; nothing is
// sent.
package com.baidu.mobstat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    private static final Map<String, Integer> PAGES = new HashMap<>();

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static synchronized void onPageStart(Context context, String page) {
        Integer n = PAGES.get(page);
        PAGES.put(page, n == null ? 1 : n + 1);
    }

    public static void onPageEnd(Context context, String page) {
    }
}
