/*
 * A ViewPager subclass that adds no behaviour.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tabbed coupon screens.
 */
public class HomeMainViewPager extends ViewPager {
    public HomeMainViewPager(Context context) {
        super(context);
    }

    /**
     * Needed to inflate it from XML.
     */
    public HomeMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
