/*
 * Hosts a three-tab ranking screen. It reads an institution id, a user id and an optional title
 * from the launching intent. It builds one PracticeRankFragment for each rank type 1, 2 and 3, and
 * hands them with matching tab titles to a pager adapter. The sliding tab strip is attached to the
 * ViewPager after the adapter is set, so it can read the page titles. The back button only
 * finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The router resolves this path to the activity; init reads its extras under the keys instId, id
 * and title.
 */
@Route(value = "practice_rank")
public class PracticeRankActivity extends NewBaseActivity{
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_rank;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        // A white status bar with dark icons keeps the icons readable, and fitsSystemWindows keeps
        // the layout below the bar.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        String instId = getIntent().getStringExtra("instId");
        // Defaults to 0 when the extra is absent. The fragments compare this value against
        // volunteer ids to highlight the current user.
        int userId = getIntent().getIntExtra("id", 0);
        String titl = getIntent().getStringExtra("title");
        // Falls back to a fixed ranking heading when the title extra is missing or empty.
        if (StringUtils.isEmpty(titl)){
            title.setText("排行榜");
        } else {
            title.setText(titl);
        }
        // Titles and fragments are index-aligned: index 0 is rank type 1, index 1 is type 2 and
        // index 2 is type 3. The adapter looks both up by the same position.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("服务时长");
        titles.add("志愿数据");
        titles.add("爱心积分");

        PracticeRankFragment practiceRanksFragment0 = PracticeRankFragment.newInstance(instId, userId,1);
        PracticeRankFragment practiceRanksFragment1 = PracticeRankFragment.newInstance(instId,userId,2);
        PracticeRankFragment practiceRanksFragment2 = PracticeRankFragment.newInstance(instId,userId,3);
        fragments.add(practiceRanksFragment0);
        fragments.add(practiceRanksFragment1);
        fragments.add(practiceRanksFragment2);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, since the tab strip builds its tabs from the pager's adapter and
        // page titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back-button click handler through the generated
        // binding class.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves pages straight from the prebuilt fragment list. The page count comes from that list,
     * so titles needs at least as many entries as fragments.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<String> titles;
        private List<Fragment> fragments;

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
