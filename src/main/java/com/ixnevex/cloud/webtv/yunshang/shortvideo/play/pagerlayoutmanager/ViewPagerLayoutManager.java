package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.pagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Pages snap into place, and each page change is reported to pageListener. The attach callback
 * gives a direction flag, the detach callback releases a page, and the idle callback fires when
 * scrolling settles.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private static final String TAG = ViewPagerLayoutManager.class.getSimpleName();

    private PagerSnapHelper snapHelper;
    /**
     * 最近一次滑动的偏移量
     */
    private int scrollDelta;
    private RecyclerView recyclerView;
    /**
     * 滚动监听
     */
    private OnPageChangeListener pageListener;

    /**
     * snapHelper is created in both constructors so it already exists when Z0 attaches it to the
     * RecyclerView.
     */
    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    /**
     * Returns -1 when snapHelper.h(this) finds no view, so callers must check for it before using
     * the position.
     */
    public int getCurrentPosition() {
        View view = snapHelper.findSnapView(this);
        if (view != null) return getPosition(view);
        else return -1;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    /**
     * 记录滑动偏移，用于判断滑动方向
     */
    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The sign of the last delta is kept before delegating. The attach callback reads it later
        // to pick the direction flag.
        scrollDelta = delta;
        return super.scrollHorizontallyBy(delta, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same bookkeeping as S1, so the direction flag works in either orientation.
        scrollDelta = delta;
        return super.scrollVerticallyBy(delta, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The field initializer for childAttachListener runs before any constructor body, so it is
        // already non-null here. It is removed before it is added, so it is registered once.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    /**
     * A delta of zero counts as forward, so a child attached before any scroll reports true.
     */
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            //view set to selected
            if (scrollDelta >= 0) {
                //从下往上（1-->0  后一个向0的位置移动）
                if (pageListener != null) pageListener.onPageSelected(true, getPosition(view));
            } else {
                //从上往下 (0-->1 前一个向1的位置移动)
                if (pageListener != null) pageListener.onPageSelected(false, getPosition(view));
            }
        }

        // onPageRelease fires only while getChildCount() returns 1. Detaches at any other value are ignored.
        @Override
        public void onChildViewDetachedFromWindow(View view) {
            //view set not selected
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onPageRelease();
            }
        }
    };

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case 0:
                //滚动停止
                View view = snapHelper.findSnapView(this);
                // Nothing is reported when no view is found. The last-page flag is true only when
                // position equals getItemCount() - 1.
                if (view != null) {
                    int position = getPosition(view);
                    int state1 = getChildCount();
                    if (pageListener != null && state1 <= 2) {
                        pageListener.onPageSelectedIdle(position, position == getItemCount() - 1);
                    }
                }
            default:
                break;
        }
    }
}
