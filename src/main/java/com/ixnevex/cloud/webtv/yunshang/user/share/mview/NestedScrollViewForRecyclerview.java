/*
 * Scrolls this view itself during an upward drag, by exactly the finger's travel, and consumes
 * those moves while its first child still extends below the visible area; downs, downward moves
 * and moves past the bottom go through normal dispatch.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class NestedScrollViewForRecyclerview extends NestedScrollView {
    /**
     * Y of the last down or upward move; downward moves leave it unchanged.
     */
    private float lastTouchY;

    public NestedScrollViewForRecyclerview(Context context) {
        super(context);
    }

    public NestedScrollViewForRecyclerview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NestedScrollViewForRecyclerview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // On an upward swipe, scroll this view itself until its content reaches the bottom
                if (motionEvent.getY() < lastTouchY) {
                    int deltaY = (int) (lastTouchY - motionEvent.getY());
                    lastTouchY = motionEvent.getY();
                    View view = this.getChildAt(0);
                    // Content remains below when the child height exceeds scrollY plus view
                    // height, e.g. 2000 > 1000 + 800; at scrollY 1200 the sum equals 2000 and the
                    // move falls through to super.
                    if (view != null && view.getMeasuredHeight() > this.getScrollY() + this.getHeight()) {
                        scrollBy(0, deltaY);
                        // Returning here skips super, so children such as a nested list never see
                        // this move.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
