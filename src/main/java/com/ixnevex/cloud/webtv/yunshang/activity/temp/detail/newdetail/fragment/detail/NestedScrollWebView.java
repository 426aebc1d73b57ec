/*
 * A WebView that acts as a nested-scrolling child: it offers each vertical drag to a
 * nested-scrolling parent before scrolling itself and passes on whatever it cannot use, so an
 * enclosing scroll container can move first or take the leftover. Each NestedScrollingChild method
 * forwards to one NestedScrollingChildHelper built in init. onTouchEvent drives the sequence: a
 * down starts a vertical nested scroll, each move dispatches a pre-scroll then a scroll, and up,
 * cancel or a second pointer stops it. While the parent is moving, the WebView's own gesture is
 * cancelled, then restarted with a synthetic down once the parent stops.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public static final String TAG = NestedScrollWebView.class.getSimpleName();
    /**
     * Last raw y position, corrected by how far the parent moved this view, so the next delta is
     * not distorted by that movement.
     */
    private int lastY;
    /**
     * Output arrays reused across events; index 1 holds the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Running total of window offsets since the last down, added to every incoming event's
     * location.
     */
    private int nestedOffsetY;
    /**
     * True while the parent is taking the drag and the WebView's gesture has been cancelled.
     */
    private boolean nestedFlingActive;
    private MotionEvent downEvent;
    private float initialX;
    private float initialY;

    private NestedScrollingChildHelper childHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Must exist before the next call, because setNestedScrollingEnabled forwards to this
        // helper.
        childHelper = new NestedScrollingChildHelper(this);
        // Set nested scrolling enabled for this view
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy,
                                           int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy taken before ev is shifted; during moves it is adjusted by the parent's offsets
        // and fed to the WebView.
        MotionEvent trackedEvent = MotionEvent.obtain(ev);
        boolean eventHandled = false;
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Read before the shift below, so y is the raw position relative to this view.
        int y = (int) ev.getY();
        // Shift the event by the offset accumulated from nested scrolling.
        ev.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // start NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                /** Dispatch this event to the WebView. */
                eventHandled = super.onTouchEvent(ev);
                nestedFlingActive = false;

                initialX = ev.getX();
                initialY = ev.getY();

                downEvent = MotionEvent.obtain(ev);

                break;

            case MotionEvent.ACTION_MOVE:
                // Example: lastY 500 and y 460 give deltaY 40, a finger moving up; if the parent
                // consumes 30 in the pre-scroll, deltaY drops to 10.
                int deltaY = lastY - y;
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                int oldY = getScrollY();
                lastY = y - scrollOffset[1];
                // Clamped at the top: with oldY 0 and deltaY -25, newScrollY is 0, dyConsumed 0
                // and dyUnconsumed -25, which the parent receives below. These figures are only
                // reported; the WebView itself scrolls through super.onTouchEvent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                // NestedScroll
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Either the parent consumed part of the drag or this view moved in the window.
                if (scrollConsumed[1] != 0 || scrollOffset[1] != 0) {
                    // Cancel the WebView's own gesture while the parent scrolls
                    if (!nestedFlingActive) {
                        nestedFlingActive = true;
                        // Create fake cancel event for the WebView
                        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                        super.onTouchEvent(cancel);
                    }
                } else {
                    if (nestedFlingActive) {
                        nestedFlingActive = false;
                        // The copy is re-sent as a down so the WebView restarts its gesture from
                        // the current point; its result is dropped, so this move reports false.
                        trackedEvent.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(trackedEvent);
                    } else {
                        eventHandled = super.onTouchEvent(trackedEvent);
                    }
                    trackedEvent.recycle();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

            // A second finger ends the nested scroll just as lifting or cancelling does.
            case MotionEvent.ACTION_POINTER_DOWN:
                stopNestedScroll();
                eventHandled = super.onTouchEvent(ev);
                break;

            // Other actions are not passed to the WebView and return false.
            default:
                break;
        }
        return eventHandled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // onTouchEvent only ever requests the vertical axis.
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
