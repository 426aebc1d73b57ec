/*
 * Hosts the new volunteer list screen: a white, dark-text status bar, a back button that finishes
 * the activity, and one fragment in the fragment_layout container. init hands a fresh
 * PracticeNewVolunteerListFragment to showFragment under the tag "vol". showFragment reuses any
 * fragment the manager already holds under that tag and records the visible one in
 * currentFragment. When a different fragment is added, showFragment hides the current one first.
 * switchFragment does the hide-and-show for fragments already added and moves the user-visible
 * hint, which the lazily loading fragments rely on.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.PracticeNewVolunteerListFragment;

@Route(value = "practice_vol_new")
public class PracticeNewVolActivity extends NewBaseActivity {
    /**
     * Fragment now shown in the container; null until the first showFragment call.
     */
    private Fragment currentFragment;

    /**
     * Needs currentFragment to be non-null; showFragment only calls it when the target is already
     * added and a current fragment exists.
     */
    private void switchFragment(FragmentTransaction transaction,
                                Fragment willFragment, int resId, String tag) {

        if (currentFragment == willFragment) {
            return;
        }
        if (!willFragment.isAdded()) {
            transaction.hide(currentFragment).add(resId, willFragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(willFragment).commit();
        }
        // Moving the visible hint matters because the hosted fragments only load their data from
        // setUserVisibleHint(true) or from onCreateView.
        currentFragment.setUserVisibleHint(false);
        currentFragment = willFragment;
        currentFragment.setUserVisibleHint(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_vol_new;
    }

    @Override
    protected void initImmersionBar(ImmersionBar initBar) {
        initBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * A fragment found under the tag replaces the argument, so a manager restored after recreation
     * does not get a second copy added.
     */
    public void showFragment(Fragment fragment, int id, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment storedFragment = fm.findFragmentByTag(tag);
        if (storedFragment != null) {
            fragment = storedFragment;
        }
        // An already added fragment with nothing tracked yet is only recorded as current; no
        // transaction is committed in this case.
        if (fragment.isAdded() && currentFragment == null) {
            currentFragment = fragment;
        } else if (fragment.isAdded()) {
            switchFragment(transaction, fragment, id, tag);
        } else {

            // The previous fragment is hidden only if it is still attached to the manager.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(id, fragment, tag).commit();
            } else {
                transaction.add(id, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    @Override
    protected void init() {
        // The new instance is discarded when the manager already holds a "vol" fragment.
        showFragment(PracticeNewVolunteerListFragment.newInstance(), R.id.fragment_layout, "vol");
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
