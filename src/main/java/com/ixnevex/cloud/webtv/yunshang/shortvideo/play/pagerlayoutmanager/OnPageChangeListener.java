package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.pagerlayoutmanager;

/**
 * What ViewPagerLayoutManager reports of its pages.
 */
public interface OnPageChangeListener {
    /** A page came into view; forward is true when it came from below (or before any scroll). */
    void onPageSelected(boolean forward, int position);

    /** A page went out of view. */
    void onPageRelease();

    /** Scrolling settled on a page; last is true for the last page. */
    void onPageSelectedIdle(int position, boolean last);
}
