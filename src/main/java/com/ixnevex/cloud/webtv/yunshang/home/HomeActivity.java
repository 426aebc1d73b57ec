/*
 * Builds the bottom tab screen at start from the stored config. onCreate walks the tab menus and
 * asks createTab for each screen; each screen it gets goes into the fragment list and gets a radio
 * button in the bar, both at the same index. The pager reads that same list through its adapter,
 * so pages follow the config order with the unknown types dropped. Keyboard callbacks come from
 * BaseActivity after addKeyboardListener, and onDestroy removes the listener again.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddPictureFragment;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import storage.prefs.core.SpUtils;

/**
 * Routed as "home". The tab host: one tab per tab menu of the stored config whose screen the app
 * has, picked in the bottom bar. A tab may hide the bar while its input is open; the bar comes
 * back when the keyboard closes.
 */
@Route("home")
public class HomeActivity extends BaseActivity implements BaseActivity.OnKeyboardChangeListener {
    private NoScrollViewPager pager;
    private RadioGroup tabBar;
    /**
     * Shared by the tab loop and the pager adapter; position i in it is the page that the button
     * with index i opens.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pager = findViewById(R.id.home_pager);
        tabBar = findViewById(R.id.home_tab_bar);
        // May be null when nothing is stored; then no tab is made and the pager stays empty.
        AppConfigBean config = SpUtils.get("config");
        if (config != null && config.getTabMenus() != null) {
            for (AppConfigBean.tabMenus tab : config.getTabMenus()) {
                Fragment fragment = createTab(tab);
                if (fragment == null) {
                    continue;
                }
                // Taken before the add, so it is this fragment's own position, and it is final so
                // the click listener can capture it; skipped menus leave no gaps, e.g. the third
                // kept tab gets index 2 even when an earlier menu gave null.
                final int index = fragments.size();
                fragments.add(fragment);
                RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_home_tab, tabBar, false);
                // Each button needs its own id, since inflated buttons would all share the
                // layout's id and a RadioGroup tells its checked child apart by id.
                button.setId(View.generateViewId());
                button.setText(tab.getMenuName());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches the page without the slide animation.
                        pager.setCurrentItem(index, false);
                    }
                });
                tabBar.addView(button);
            }
        }
        // Keeps every page alive instead of recreating them, and stays at least 1 with no tabs,
        // since ViewPager treats a lower limit as 1 anyway.
        pager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the adapter calls setUserVisibleHint on pages as the
        // current page changes.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Checks the first button so the bar matches the pager's start page 0; setChecked does not
        // fire the click listener, so the pager is not moved.
        if (tabBar.getChildCount() > 0) {
            ((RadioButton) tabBar.getChildAt(0)).setChecked(true);
        }
        addKeyboardListener(this);
    }

    /**
     * The screen of one tab menu, by its typeId; null where the app has no screen for it.
     */
    private Fragment createTab(AppConfigBean.tabMenus tab) {
        // Example: typeId 23 with secondId 4 opens the picture screen with channel "4", while a
        // secondId of 0 or less opens it with no channel.
        switch (tab.getTypeId()) {
            case 1:
                return HomeFragment.newInstance(true, tab.getMenuName());
            case 13:
                return ScoopHomeFragment.newInstanceWithTitle(tab.getMenuName());
            case 17:
                return CircleHomeFragment.newInstance(tab.getMenuName());
            case 23:
                return tab.getSecondId() > 0
                        ? ScoopAddPictureFragment.newInstanceWithChannel(tab.getMenuName(), String.valueOf(tab.getSecondId()))
                        : ScoopAddPictureFragment.newInstance(tab.getMenuName());
            case 5:
                return UserCenterFragment.newInstance();
            // Any other typeId gives null, which onCreate skips, so no page and no button are made
            // for it.
            default:
                return null;
        }
    }

    /**
     * Only onKeyboardHidden shows the bar again, so a call made while no keyboard is open leaves
     * it hidden until a keyboard opens and closes.
     */
    public void hideTabBar() {
        tabBar.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown() {
    }

    @Override
    public void onKeyboardHidden() {
        tabBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with addKeyboardListener in onCreate, so the base class no longer calls back into
        // this destroyed activity.
        removeKeyboardListener(this);
        super.onDestroy();
    }
}
