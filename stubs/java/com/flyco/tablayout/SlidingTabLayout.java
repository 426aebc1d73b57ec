// Stand-in for FlycoTabLayout's SlidingTabLayout (not served): a scrolling row of tab titles taken
// from a ViewPager's adapter; the current tab is coloured and underlined, a tap opens its page.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int currentTab;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = Color.argb(170, 255, 255, 255);
    /** Left and right padding of each tab, in px; callers set it by reflection before setViewPager. */
    private float mTabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet is passed to the superclass only, so the fixed defaults below always apply.
     * The library reads colours, padding and indicator settings from its own tl_ XML attributes.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabPadding = 20 * getResources().getDisplayMetrics().density;
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page, titled by the adapter's page titles, and follows the pager. */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        tabs.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A null adapter gives an empty row here. The library throws an IllegalStateException when
        // the ViewPager or its adapter is null.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setGravity(Gravity.CENTER);
            title.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(vp.getCurrentItem());
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        select(currentTab);
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        select(currentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabs.getChildAt(tab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int tab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(tab);
        }
        select(tab);
    }

    private void select(int tab) {
        currentTab = tab;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == tab ? textSelectColor : textUnselectColor);
        }
        View current = tabs.getChildAt(tab);
        if (current != null) {
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabs.getChildAt(currentTab);
        if (current != null) {
            float density = getResources().getDisplayMetrics().density;
            indicatorPaint.setColor(textSelectColor);
            // The indicator is fixed in this stub: a bar 2 dp high in the selected text colour,
            // centred and half as wide as the tab. For example, a 120 px tab gets an inset of 30
            // px, so the bar is 60 px wide. The library makes the indicator's style configurable.
            float inset = current.getWidth() / 4f;
            canvas.drawRect(current.getLeft() + inset, getHeight() - 2 * density,
                    current.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
