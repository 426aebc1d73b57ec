// Stand-in for SmartRefreshLayout (not served): wraps its content; a pull down past the header or
// autoRefresh() calls the refresh listener, a pull up past the footer or scrolling to the end of the
// content calls the load-more listener, and finishRefresh/finishLoadMore end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Every move of the content, header and footer is set at once through their translation, with no
 * animation, unlike the library, which animates the content back after finishRefresh or
 * finishLoadMore and animates the pull when autoRefresh starts.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** Pulled, not yet far enough to start. */
    public static final int STATE_PULLING = 0;
    /** Pulled far enough: letting go starts the refresh or load-more. */
    public static final int STATE_RELEASE = 1;
    public static final int STATE_WORKING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;

    /** A header or footer that shows the state of its pull. */
    public interface Indicator {
        void onStateChanged(int state);
    }

    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    // Flags the callers set whose meaning their calls don't show; kept, with no effect here.
    private boolean flagB0;
    private boolean flagZ;
    private boolean flagI;
    private boolean flagW;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;
    // A RecyclerView reports its scrolls at once; the tree observer hears the others when the window draws.
    private final RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            onContentScrolled();
        }
    };
    private RecyclerView list;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setRefreshFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Whether scrolling to the end of the content starts a load-more by itself. */
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void b0(boolean flag) {
        flagB0 = flag;
    }

    public void z(boolean flag) {
        flagZ = flag;
    }

    public void I(boolean flag) {
        flagI = flag;
    }

    public void w(boolean flag) {
        flagW = flag;
    }

    public void autoRefresh() {
        if (enableRefresh && !refreshing && !loading) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            indicate(header, STATE_DONE);
            moveTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (loading) {
            loading = false;
            indicate(footer, success ? STATE_DONE : STATE_FAILED);
            moveTo(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(height(header()));
        indicate(header, STATE_WORKING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        loading = true;
        moveTo(-height(footer()));
        indicate(footer, STATE_WORKING);
        loadMoreListener.onLoadMore(this);
    }

    private View header() {
        if (header == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        return header;
    }

    private View footer() {
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return footer;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private int height(View v) {
        int h = Math.max(v.getHeight(), v.getMinimumHeight());
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Shifts the content by offset (down if positive, up if negative) and shows the header or footer in the gap. */
    private void moveTo(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            header.setTranslationY(offset - height(header));
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footer.setTranslationY(height(footer) + offset);
        }
    }

    private static void indicate(View v, int state) {
        if (v instanceof Indicator) {
            ((Indicator) v).onStateChanged(state);
        }
    }

    /** Whether the content can scroll that way: the content itself if it scrolls, else the first scrolling view inside it. */
    private static boolean canScroll(View content, int direction) {
        View scrollable = scrollable(content);
        return (scrollable != null ? scrollable : content).canScrollVertically(direction);
    }

    /** The content's scrolling view, looked for level by level, as the library finds it. */
    private static View scrollable(View content) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof androidx.core.view.ScrollingView || v instanceof android.widget.AbsListView
                    || v instanceof android.widget.ScrollView || v instanceof android.webkit.WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading;
    }

    private void onContentScrolled() {
        View content = content();
        if (enableAutoLoadMore && canLoadMore() && dragging == 0 && content != null
                && canScroll(content, -1) && !canScroll(content, 1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        View content = content();
        list = content == null ? null : findList(content);
        if (list != null) {
            list.addOnScrollListener(listScrollListener);
        }
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (list != null) {
            list.removeOnScrollListener(listScrollListener);
        }
        super.onDetachedFromWindow();
    }

    /** Starts a pull once the finger has moved past the touch slop towards an edge the content can't scroll past. */
    private void startDrag(float y) {
        View content = content();
        if (dragging != 0 || refreshing || loading || content == null) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
            dragging = 1;
        } else if (dy < -touchSlop && canLoadMore() && !canScroll(content, 1)) {
            dragging = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY());
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                if (dragging != 0) {
                    // The gap follows the finger at half its distance, never past the start.
                    float offset = dragging * Math.max(0, dragging * (ev.getY() - downY) / 2);
                    View edge = dragging > 0 ? header() : footer();
                    moveTo(offset);
                    indicate(edge, Math.abs(offset) >= height(edge) ? STATE_RELEASE : STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    View edge = dragging > 0 ? header : footer;
                    float offset = dragging > 0 ? content().getTranslationY() : -content().getTranslationY();
                    boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= height(edge);
                    int direction = dragging;
                    dragging = 0;
                    if (!far) {
                        moveTo(0);
                    } else if (direction > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
