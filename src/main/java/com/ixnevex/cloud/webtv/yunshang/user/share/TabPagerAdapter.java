/*
 * Supplies the invite page's pager with the fragments the caller gives, shown in list order, and
 * titles each page from a fixed two-entry table.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The invite page's tabs: the how-to and the invited friends.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are looked up by page position, so the fragment list needs at most two entries: the
     * how-to first, then the friends.
     */
    private static final String[] TITLES = {"邀请攻略", "我的好友"};
    private final List<Fragment> fragments;

    TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
        return TITLES[position];
    }
}
