/*
 * Hosts a single shop-list fragment under a title bar with a back button. onCreate reads the
 * "userName", "id" and "title" intent extras, sets the title (with a built-in default), and passes
 * the first two to PracticeScoreShopFragment, which showFragment puts into R.id.fragment_layout
 * under a fixed tag. showFragment reuses any fragment already registered under that tag, so a
 * restored instance is not added twice. currentFragment records which fragment is shown; switching
 * hides it, shows or adds the new one, and flips their user-visible hints.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Registers this screen with the router under the key "practice_score_shop", which is how other
 * screens open it.
 */
@Route("practice_score_shop")
public class PracticeScoreShopActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * Fragment shown in the container, or null before the first showFragment call.
     */
    private Fragment currentFragment;

    /**
     * Requires currentFragment to be non-null, since it is hidden first. Returns at once when the
     * target is already current; otherwise adds or shows it, then moves the visible hint from the
     * old fragment to the new one so a lazily loading fragment can start its first load.
     */
    private void switchFragment(FragmentTransaction fragmentTransaction, Fragment to, int container, String tag) {
        if (currentFragment == to) return;

        if (!to.isAdded()) {
            fragmentTransaction
                    .hide(currentFragment)
                    .add(container, to, tag)
                    .commit();
        } else {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(to)
                    .commit();
        }
        currentFragment.setUserVisibleHint(false);
        currentFragment = to;
        to.setUserVisibleHint(true);
    }

    public void showFragment(Fragment fragment, int container, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        // After the activity is recreated, the FragmentManager already holds the fragment under
        // this tag, so that instance replaces the freshly built one and the container never gets a
        // second copy.
        Fragment f = supportFragmentManager.findFragmentByTag(tag);
        if (f != null) fragment = f;

        if (fragment.isAdded()) {
            // A restored fragment becomes current when nothing is current yet.
            if (currentFragment == null) currentFragment = fragment;
            // In the restored case the fragment was just made current, so switchFragment returns
            // without doing anything.
            switchFragment(fragmentTransaction, fragment, container, tag);
        } else {
            // On the first call nothing is current, so the fragment is simply added with nothing
            // hidden.
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction
                        .hide(currentFragment)
                        .add(container, fragment, tag)
                        .commit();
            } else {
                fragmentTransaction
                        .add(container, fragment, tag)
                        .commit();
            }
            currentFragment = fragment;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_shop);
        ButterKnife.bind(this);

        // The light status bar flag only exists from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        String userName = getIntent().getStringExtra("userName");
        // The "id" extra is what the fragment receives as volId.
        String volId = getIntent().getStringExtra("id");
        String pageTitle = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the built-in default text.
        if (StringUtils.isEmpty(pageTitle)) {
            title.setText("积分银行");
        } else {
            title.setText(pageTitle);
        }

        showFragment(PracticeScoreShopFragment.newInstance(userName, volId), R.id.fragment_layout, "practice_score_shop");
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
