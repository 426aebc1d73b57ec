package com.ixnevex.cloud.webtv.yunshang.home;

import android.view.View;

/**
 * Layout helpers of the screens drawn under a transparent status bar.
 */
public final class HomeUiUtils {
    private HomeUiUtils() {
    }

    /** Moves a screen's content below the status bar. */
    public static void adjustStatusBar(View content) {
        int id = content.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? content.getResources().getDimensionPixelSize(id) : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + height, content.getPaddingRight(), content.getPaddingBottom());
    }
}
