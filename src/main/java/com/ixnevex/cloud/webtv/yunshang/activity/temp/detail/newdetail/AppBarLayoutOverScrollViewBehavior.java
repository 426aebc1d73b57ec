/*
 * AppBarLayout behavior that, when a nested scroll stops, animates the app bar to fully open or
 * fully closed. The choice depends on the last drag or fling. Pre-scroll and pre-fling callbacks
 * only record an intent in two flags, and onStopNestedScroll acts on the flags and clears them.
 * For example, a downward drag with the bar's bottom at 250 marks an expand. If the bar is 600
 * tall, the stop then animates it open.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
    /**
     * The helpers below keep these two flags exclusive, so at most one is true at a time.
     */
    private boolean expandPending = false;
    private boolean collapsePending = false;

    public AppBarLayoutOverScrollViewBehavior() {

    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void resetPending() {
        expandPending = false;
        collapsePending = false;
    }

    private void markExpandPending() {
        expandPending = true;
        collapsePending = false;
    }

    private void markCollapsePending() {
        expandPending = false;
        collapsePending = true;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                    float velocityX, float velocityY) {
        // The parent's fling result is returned unchanged, so default fling handling still runs
        // and this method only records an intent.
        final boolean result = super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        // A velocityY of exactly 0 leaves both flags as they were.
        if (velocityY < 0) {
            // 向下快速滑动且未完全收起，需要展开
            if (child.getBottom() > 0) {
                markExpandPending();
            }
        } else if (velocityY > 0) {
            // 向上快速滑动且未完全收起，需要收起
            if (child.getBottom() > 0) {
                markCollapsePending();
            }
        }
        return result;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // A dy of 0 falls into the else branch and marks a collapse. For example, a downward drag
        // with the bottom at 150 clears the flags, so the stop does nothing.
        if (dy < 0) {
            // 需要操作的是用户向下滑动时
            if (child.getBottom() > 200) {
                // 下拉超过200，需要展开AppBarLayout
                markExpandPending();
            } else {
                // 下拉距离不足，清除标记
                resetPending();
            }
        } else {
            // 向上滑动时，标记为待收起
            markCollapsePending();
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // 当滑动停止时，如果是需要展开，展开AppBarLayout
        if (expandPending) {
            // A bottom below the height means the bar is partly collapsed. For example, height 600
            // and bottom 400 leads to an animated expand.
            if (child.getBottom() < child.getHeight()) {
                // 尚未完全展开，展开AppBarLayout
                child.setExpanded(true, true);
            }
        }
        if (collapsePending) {
            if (child.getBottom() > 0) {
                // 尚未完全收起，收起AppBarLayout
                child.setExpanded(false, true);
            }
        }
        // can stop pending in any way.
        resetPending();
    }
}
