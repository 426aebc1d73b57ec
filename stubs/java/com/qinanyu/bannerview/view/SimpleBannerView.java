// Stand-in for the bannerview library's SimpleBannerView (not served): pages through the items it
// is given, one holder-made view each, turning on a timer; shows dot indicators and page titles,
// and reports a tapped page.
package com.qinanyu.bannerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qinanyu.bannerview.c.a_2;
import com.qinanyu.bannerview.c.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the items in a ViewPager whose Adapter asks the holder creator for a fresh holder
 * for each page, builds that holder's view and fills it with the item; a tap on a page passes its
 * position to the click listener. v() sets turning from canTurn, and n(false) clears it. While
 * turning is set and there are at least two items, a posted Runnable moves one page every interval
 * ms. After the last page it jumps to page 0 without animation when loop is on, and otherwise
 * stays on the last page. When pauseOnTouch is on, a touch removes the Runnable and lifting the
 * finger posts it again, and detaching removes it. Each page change calls showPosition, which sets
 * that position's title and gives the selected dot the second icon and the rest the first. Dots
 * are built only once icons are set and there are two or more items.
 */
public class SimpleBannerView<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    private final Pager pager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout dots;
    private final List<Object> items = new ArrayList<>();
    private b_2 holderCreator;
    private com.qinanyu.bannerview.d.a_2 clickListener;
    private int[] dotIcons;
    private String[] titles;
    private boolean dotsVisible = true;
    private boolean canTurn = true;
    private boolean loop = true;
    private boolean pauseOnTouch = true;
    private long interval;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning || items.size() < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            if (next >= items.size()) {
                next = loop ? 0 : items.size() - 1;
            }
            pager.setCurrentItem(next, next != 0);
            postDelayed(this, interval);
        }
    };

    public SimpleBannerView(Context context) {
        this(context, null);
    }

    public SimpleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new Pager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setVisibility(GONE);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottomBar.addView(dots, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    /** The pages: one holder from the creator for each item. */
    public SimpleBannerView<T> t(b_2 creator, List<?> data) {
        holderCreator = creator;
        items.clear();
        items.addAll(data);
        pager.setAdapter(new Adapter());
        buildDots();
        showPosition(pager.getCurrentItem());
        return this;
    }

    /** Starts turning the pages every interval ms (only while turning is allowed and there are two or more). */
    public SimpleBannerView<T> v(long interval) {
        this.interval = interval;
        turning = canTurn;
        removeCallbacks(turn);
        if (turning) {
            postDelayed(turn, interval);
        }
        return this;
    }

    /** Whether a touch pauses the turning until the finger lifts. */
    public SimpleBannerView<T> u(boolean pause) {
        pauseOnTouch = pause;
        return this;
    }

    /** Whether the dot indicators show. */
    public SimpleBannerView<T> f(boolean visible) {
        dotsVisible = visible;
        dots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** Whether turning goes on from the last page to the first. */
    public SimpleBannerView<T> g(boolean loop) {
        this.loop = loop;
        return this;
    }

    /** Whether the pages can be swiped by hand. */
    public SimpleBannerView<T> h(boolean manual) {
        pager.manual = manual;
        return this;
    }

    /** Whether the pages may turn at all (off for a single page). */
    public void n(boolean canTurn) {
        this.canTurn = canTurn;
        if (!canTurn) {
            turning = false;
            removeCallbacks(turn);
        }
    }

    public SimpleBannerView<T> s(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(false, transformer);
        return this;
    }

    /** Dot icons (unselected, selected) and one title per page. */
    public SimpleBannerView<T> q(int[] icons, String[] titles) {
        dotIcons = icons;
        this.titles = titles;
        buildDots();
        showPosition(pager.getCurrentItem());
        return this;
    }

    public SimpleBannerView<T> r(PageIndicatorAlign align) {
        dots.setGravity(Gravity.RIGHT);
        return this;
    }

    public SimpleBannerView<T> p(com.qinanyu.bannerview.d.a_2 listener) {
        clickListener = listener;
        return this;
    }

    /** Shows text as the banner's title line. */
    public void setTextBanner(String text) {
        titleView.setText(text);
        titleView.setVisibility(VISIBLE);
        bottomBar.setBackgroundColor(0x66000000);
    }

    private void buildDots() {
        dots.removeAllViews();
        if (dotIcons == null || items.size() < 2) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dots.addView(dot, params);
        }
        dots.setVisibility(dotsVisible ? VISIBLE : GONE);
    }

    private void showPosition(int position) {
        if (titles != null && position < titles.length) {
            setTextBanner(titles[position]);
        }
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(dotIcons[i == position ? 1 : 0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pauseOnTouch && turning) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turn);
                postDelayed(turn, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turn);
            postDelayed(turn, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            a_2<Object> holder = (a_2<Object>) holderCreator.a();
            View page = holder.a(getContext());
            holder.b(getContext(), position, items.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.A3(position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private static class Pager extends ViewPager {
        boolean manual = true;

        Pager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manual && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manual && super.onTouchEvent(ev);
        }
    }
}
