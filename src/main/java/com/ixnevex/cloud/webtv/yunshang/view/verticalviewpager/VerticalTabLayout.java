/*
 * Builds one QTabView per adapter position inside a vertical LinearLayout, the ScrollView's only
 * child, and keeps the index of the checked tab. setTabAdapter rebuilds all tabs and checks the
 * first. A tap goes to setTabSelected, which moves the check and calls the listener.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A column of tabs, one selected; a tap selects a tab and tells the listener.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout column;
    private OnTabSelectedListener listener;
    /**
     * Index of the checked tab, -1 while none is checked.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabAdapter(TabAdapter adapter) {
        column.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            QTabView tab = new QTabView(getContext(), adapter.createTab(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = adapter.getTabMargin(i);
            column.addView(tab, params);
            tab.setOnClickListener(v -> setTabSelected(position));
        }
        // The first tab is checked directly, without calling the listener, so setup fires no
        // selection event.
        if (adapter.getCount() > 0) {
            selected = 0;
            getTabAt(0).setChecked(true);
        }
    }

    public TabView getTabAt(int position) {
        return (TabView) column.getChildAt(position);
    }

    public void setTabSelected(int position) {
        // A tap on the tab already checked only reports a reselect and leaves the check where it
        // is.
        if (position == selected) {
            if (listener != null) {
                listener.onTabReselected(getTabAt(position), position);
            }
            return;
        }
        // Skipped when selected is -1, where no tab holds a check to clear.
        if (selected >= 0) {
            getTabAt(selected).setChecked(false);
        }
        selected = position;
        getTabAt(position).setChecked(true);
        if (listener != null) {
            listener.onTabSelected(getTabAt(position), position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
