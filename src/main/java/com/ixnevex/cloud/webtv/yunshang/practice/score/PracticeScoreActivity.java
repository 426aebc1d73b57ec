/*
 * Hosts the practice score screen. onCreate binds the back button, colours the status bar and
 * shows a PracticeScoreMineFragment in the fragment_layout container, built from the intent's
 * userName, id, status and instId extras. showFragment and switchFragment share currentFragment.
 * They change fragments by hiding the current one and adding or showing the next in one committed
 * transaction, so a hidden fragment keeps its view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreMineFragment;

/**
 * 实践积分详情页
 */
@Route("practice_score")
public class PracticeScoreActivity extends BaseActivity
{
    /**
     * The fragment currently shown in the container. It is null until the first showFragment call,
     * and switchFragment allows for it being null.
     */
    private Fragment currentFragment;

    /**
     * Returns at once when the target is already current. Otherwise it hides the current fragment
     * in the same transaction that adds or shows the target, then moves the user visible hint from
     * the old fragment to the new one.
     */
    private void switchFragment(FragmentTransaction fragmentTransaction, Fragment to, int containerId, String tag)
    {
        if (currentFragment == to)
        {
            return;
        }

        if (!to.isAdded())
        {
            // 先隐藏当前Fragment,再添加Fragment
            fragmentTransaction.hide(currentFragment).add(containerId, to, tag).commit();
        }
        else
        {
            //先隐藏当前Fragment,再显示下一个Fragment
            if (currentFragment != null)
            {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.show(to).commit();
        }

        if (currentFragment != null)
        {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = to;
        // PracticeScoreMineFragment overrides setUserVisibleHint, so setting it true here can
        // start its first data load if its view already exists.
        currentFragment.setUserVisibleHint(true);
    }

    public void showFragment(Fragment fragment, int containerId, String tag)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A fragment the fragment manager already holds under this tag is reused and the passed-in
        // instance is dropped; one restored after the activity is recreated is an example.
        Fragment toFragment = fragmentManager.findFragmentByTag(tag);

        if (toFragment == null)
        {
            toFragment = fragment;
        }

        if (toFragment.isAdded())
        {
            switchFragment(fragmentTransaction, toFragment, containerId, tag);
        }
        else
        {
            if (currentFragment != null && currentFragment.isAdded())
            {
                fragmentTransaction.hide(currentFragment).add(containerId, toFragment, tag).commit();
            }
            else
            {
                fragmentTransaction.add(containerId, toFragment, tag).commit();
            }

            // No visible hint is set on this path, so a newly added fragment relies on the hint's
            // default of true, which lets its onCreateView start loading.
            currentFragment = toFragment;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score);
        // ButterKnife.bind must follow setContentView, since the generated binding looks for
        // back_btn under the window's decor view.
        ButterKnife.bind(this);
        // state bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();
            // The light status bar flag needs API 23, hence the version check. setStatusBarColor
            // only paints the bar when the window draws system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.global_base));
            View decorView = window.getDecorView();
            //设置状态栏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // A missing status extra reads as 0, which the fragment handles in its default branch.
        showFragment(PracticeScoreMineFragment.newInstance(getIntent().getStringExtra("userName"), getIntent().getStringExtra("id"), getIntent().getIntExtra("status", 0), getIntent().getStringExtra("instId")), R.id.fragment_layout, "practice_score_mine");
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked()
    {
        finish();
    }
}
