package com.ixnevex.cloud.webtv.yunshang.view.expandableView.text;

import android.content.Context;

/**
 * Sizes of the screen.
 */
public class ScreenUtils {

    /** The width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
