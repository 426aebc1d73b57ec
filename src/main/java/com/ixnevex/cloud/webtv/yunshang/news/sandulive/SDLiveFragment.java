/*
 * Hosts a two-tab pager, with live content first and on-demand content for the column second,
 * built lazily on the first occasion the page is both inflated and visible. onCreateView and
 * setUserVisibleHint both call tryLazyLoad, which sets up the pager only once. The tab strip takes
 * its titles from the pager adapter, which returns the prebuilt page fragments by position.
 */
package com.ixnevex.cloud.webtv.yunshang.news.sandulive;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.news.column.ColumnNewsListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.MixLiveListFragment;

import java.util.ArrayList;
import java.util.List;

public class SDLiveFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * viewCreated is set after binding, and dataLoaded makes the pager setup run at most once per
     * instance.
     */
    private boolean dataLoaded, viewCreated;
    /**
     * Passed only to the on-demand tab; it comes from newInstance through setColumnId.
     */
    private String columnId;
    private View rootView;

    /**
     * 构造
     */
    public static SDLiveFragment newInstance(String entityId) {
        SDLiveFragment fragment = new SDLiveFragment();
        fragment.setColumnId(entityId);
        return fragment;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Set before the setup so that no later visibility change builds a second pager.
        this.dataLoaded = true;
        setupViewPager();
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // Titles and fragments are parallel lists, so index 0 pairs the live title with the live
        // page and index 1 pairs the on-demand title with the column list; getCount uses
        // fragments, so titles needs at least as many entries.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("直播");
        titles.add("点播");
        fragments.add(MixLiveListFragment.newInstance("", ""));// 直播视频
        fragments.add(ColumnNewsListFragment.newInstanceWithLayout(columnId, 1));// 点播视频
        // The child fragment manager nests the pages under this fragment.
        SDLivePagerAdapter adapter = new SDLivePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Called after the adapter is attached, so the tab strip can read the page count and
        // titles.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 尝试懒加载
     */
    public void tryLazyLoad() {
        // Needs a visible page, bound views and no earlier load.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    /*** 设置栏目id* @param id*/
    public void setColumnId(String id) {
        this.columnId = id;
    }

    @SuppressLint("InflateParams")
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view without binding or loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sandu_live, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            tryLazyLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can trigger the one-time setup.
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    /**
     * ViewPager适配器
     */
    class SDLivePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        /*** 构造* fm**/
        public SDLivePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
