/*
 * Builds a street's detail screen from its intent extras, with two tab pages. It also exposes the
 * shared init helper, which wires this layout's title, back button, ViewPager and tab strip for
 * any given set of pages. init returns the app bar, and the activity keeps it so that expandAppBar
 * and collapseAppBar can open or fold it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.PracticeActFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend.PracticeTrendFragment;

/**
 * A street's page: its name over a bar that the activity list folds and opens, and two tabs, the
 * street's activities and its trends. Reads "streetId", "title" and "instId" (or "id").
 */
@Route("practice_street_detail")
public class StreetDetailActivity extends BaseActivity {
    private AppBarLayout appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_unit_detail);
        String streetId = getIntent().getStringExtra("streetId");
        // Prefers "instId" and falls back to "id", so callers passing either key work; if neither
        // is present, instId is null.
        String instId = getIntent().getStringExtra(getIntent().hasExtra("instId") ? "instId" : "id");
        String title = getIntent().getStringExtra("title");
        // Both pages are created once here, and the pager adapter's getItem hands back these same
        // instances.
        appBar = init(this, title, new Fragment[]{PracticeActFragment.newInstance(streetId, 2, instId, ""),
                PracticeTrendFragment.newInstance(streetId, false)}, new String[]{"活动", "动态"});
    }

    /** Shows a unit's name and its tabs; the bar that the list folds and opens is returned. */
    public static AppBarLayout init(final BaseActivity activity, String title, final Fragment[] pages, final String[] names) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        ((TextView) activity.findViewById(R.id.name)).setText(title);
        // init must run after setContentView, because it looks up the title, name, back button,
        // pager, tab and app bar views of activity_practice_unit_detail.
        activity.findViewById(R.id.back_btn).setOnClickListener(v -> activity.finish());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // names[i] is the tab label for pages[i], so names needs an entry for every page.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
        ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).setViewPager(pager);
        return activity.findViewById(R.id.app_bar);
    }

    /**
     * Works only after onCreate has run, because appBar is set only there.
     */
    public void expandAppBar() {
        appBar.setExpanded(true);
    }

    public void collapseAppBar() {
        appBar.setExpanded(false);
    }
}
