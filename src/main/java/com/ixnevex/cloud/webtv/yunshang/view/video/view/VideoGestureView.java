package com.ixnevex.cloud.webtv.yunshang.view.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a video that can be dragged down to close it. While dragged the content follows the
 * finger; let go past a quarter of the height it reports the swipe finished, else it springs back.
 */
public class VideoGestureView extends FrameLayout {
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private OnSwipeListener onSwipeListener;

    public interface OnSwipeListener {
        /** The content was dragged distance pixels down. */
        void onSwipe(float distance);

        /** Let go too early: the content went back. */
        void onSwipeReset();

        /** Let go far enough down: close. */
        void onSwipeFinish();
    }

    public VideoGestureView(Context context) {
        this(context, null);
    }

    public VideoGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = ev.getRawY() - downY > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float distance = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationY(Math.max(distance, 0));
                if (onSwipeListener != null) {
                    onSwipeListener.onSwipe(distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (distance > getHeight() / 4f) {
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeFinish();
                    }
                } else {
                    setTranslationY(0);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeReset();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
