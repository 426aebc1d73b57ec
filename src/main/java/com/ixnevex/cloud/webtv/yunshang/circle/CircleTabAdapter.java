/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, with optional titles
 * for a tab strip. The page count and each page come straight from the list given to the
 * constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab strip or pager (circle home, text/video live, city sites), titled for the strip.
 */
public class CircleTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private List<String> titles;

    public CircleTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The legacy behaviour keeps setUserVisibleHint calls on the pages, so fragments that
        // track visibility that way keep working.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without setTitles every page is untitled. Once titles are set, the list must be at least
        // as long as the fragment list, or a later position throws IndexOutOfBoundsException.
        return titles == null ? null : titles.get(position);
    }
}
