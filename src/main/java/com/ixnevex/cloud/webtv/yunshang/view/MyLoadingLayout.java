/*
 * LoadingLayout that reports each move event passing through it to a listener, then dispatches the
 * event as normal.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weavey.loading.lib.LoadingLayout;

public class MyLoadingLayout extends LoadingLayout {
    public MyLoadingLayout(Context context) {
        super(context);
    }

    public MyLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private TouchEventListener touchListener;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is called without a null check, so it must be set before any move event
        // arrives.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            touchListener.onMove();
        }
        // The listener cannot consume the event, because dispatch always continues to the parent
        // class.
        return super.dispatchTouchEvent(ev);
    }
    public void setTouchEventListener(TouchEventListener l) {
        touchListener = l;
    }
    public interface TouchEventListener {
        void onMove();
    }
}
