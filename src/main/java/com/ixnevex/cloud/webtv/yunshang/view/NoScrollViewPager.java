/*
 * ViewPager whose swipe paging is switched off by noScroll, which refuses touch events both when
 * intercepting and when handling them. Pages then change only through setCurrentItem, where the
 * one-argument form uses hasScrollAnim to choose between a smooth scroll and a jump.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 对ViewPager自定义，ViewPager默认是支持滑动切换界面的；如果我们想禁止滑动切换界面，则需要继承ViewPager，重写onInterceptTouchEvent与onTouchEvent方法，并让这两个方法失效。
 */

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so swiping is off until setNoScroll(false) is called.
     */
    private boolean noScroll = true;
    private boolean hasScrollAnim = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Returns the pager so that further setup can be chained.
     */
    public ViewPager setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child pages instead of claiming it for
        // paging.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the pager does not consume the touch.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // hasScrollAnim starts true, so the change animates; set it to false to jump straight to
        // the page.
        super.setCurrentItem(item, hasScrollAnim);

    }
    public void setHasScrollAnim(boolean hasScrollAnim) {
        this.hasScrollAnim = hasScrollAnim;
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
