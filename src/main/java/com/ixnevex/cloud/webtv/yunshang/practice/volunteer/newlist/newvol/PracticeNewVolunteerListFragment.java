/*
 * Shows three tabs of volunteers, one for each sort order, in a ViewPager linked to a
 * SlidingTabLayout, and opens the "practice_vol_search" route when the search button is pressed.
 * The pager is built lazily, only once the view exists and the fragment is visible to the user.
 * Either onCreateView or setUserVisibleHint(true) can arrive second, so both call lazyLoad. The
 * dataLoaded flag keeps the pager from being built twice.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol;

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
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment.PracticeVolunteerNewFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeNewVolunteerListFragment extends BaseFragment {
    /**
     * Cached so later onCreateView calls return the same view and do not inflate or bind it again.
     */
    private View rootView;
    /**
     * Set once the view is inflated and bound; lazyLoad needs it because initViewPager uses the
     * bound views.
     */
    private boolean viewCreated;

    public static PracticeNewVolunteerListFragment newInstance() {
        return new PracticeNewVolunteerListFragment();
    }


    /**
     * Set by loadData before the pager is built, so no later visibility change builds it again.
     */
    private boolean dataLoaded;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated) {
            if (!dataLoaded) {
                loadData();
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so the layout parameters on the layout's root are not
            // applied.
            rootView = inflater.inflate(R.layout.fragment_practice_volunteer_list_new, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            // Covers the case where the fragment became visible before its view existed.
            lazyLoad();
        }
        return rootView;
    }

    private void loadData() {
        dataLoaded = true;
        initViewPager();
        afterLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers loading; becoming hidden leaves the loaded pager
        // alone.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void afterLoad() {

    }

    /**
     * titles and fragments are filled index by index, so page i gets the title at i and a fragment
     * built with type i (0, 1 or 2).
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("项目排序");
        titles.add("时间排序");
        titles.add("积分排序");
        fragments.add(PracticeVolunteerNewFragment.newInstance(0));
        fragments.add(PracticeVolunteerNewFragment.newInstance(1));
        fragments.add(PracticeVolunteerNewFragment.newInstance(2));

        // The child fragment manager makes the three pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        NavigationUtils.navigate("practice_vol_search", this);
    }

    /**
     * Pager adapter over fixed lists of pages and titles; the page count comes from fragments, so
     * titles must be at least as long.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                        List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only for a page its
            // manager does not already hold.
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
