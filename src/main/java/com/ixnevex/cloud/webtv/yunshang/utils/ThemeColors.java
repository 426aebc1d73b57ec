package com.ixnevex.cloud.webtv.yunshang.utils;

import androidx.core.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * The app's text colours for tabs: the theme colour for the selected one, the body colour for the
 * others.
 */
public class ThemeColors {

    public static int getSelectedColor() {
        return ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.global_base);
    }

    public static int getUnselectedColor() {
        return ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.global_black_lv1);
    }
}
