package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

/**
 * The tabs of a VerticalTabLayout.
 */
public interface TabAdapter {
    int getCount();

    /** The tab's icon, 0 for none. */
    int getTabIconRes(int position);

    /** The tab's badge, or null. */
    QTabView.TabBadge getTabBadge(int position);

    QTabView.TabInfo createTab(int position);

    /** The space above the tab, in pixels. */
    int getTabMargin(int position);
}
