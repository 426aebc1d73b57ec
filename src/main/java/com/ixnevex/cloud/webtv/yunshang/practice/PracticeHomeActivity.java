/*
 * Hosts one practice home fragment on a white-status-bar screen and closes itself when a
 * FinishEvent is posted on the event bus. showFragment and switchFragment share currentFragment,
 * which records the visible fragment. Adding a new fragment hides the previous one, and showing an
 * already added one hides the current one. Registration with the event bus in onCreate is paired
 * with unregistering in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.PracticeNewHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages.FinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(value = { "practice_home" })
public class PracticeHomeActivity extends BaseActivity
{

    // Null until the first showFragment call, then the fragment last added or shown.
    private Fragment currentFragment;

    /**
     * 跳转fragment
     */
    public void showFragment(Fragment target, int contentId, String tag)
    {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // A fragment already held under this tag, such as one restored by the fragment manager
        // after the activity was recreated, is reused in place of the new instance, so the same
        // tag never yields two copies.
        Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
        if (fragment != null)
        {
            target = fragment;
        }
        if (target.isAdded())
        {
            switchFragment(transaction, target, contentId, tag);
        }
        else
        {
            if (currentFragment != null && currentFragment.isAdded())
            {
                transaction.hide(currentFragment).add(contentId, target, tag).commit();
            }
            else
            { //首次加载
                transaction.add(contentId, target, tag).commit();
            }

            currentFragment = target;
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(FragmentTransaction transaction, Fragment target, int contentId, String tag)
    {
        // When the target is already current, the transaction begun by showFragment is left
        // uncommitted, so nothing changes.
        if (currentFragment == target)
        {
            return;
        }
        if (currentFragment != null)
        {
            transaction.hide(currentFragment);
        }
        if (!target.isAdded())
        {
            transaction.add(contentId, target, tag).commit();
        }
        else
        {
            transaction.show(target).commit();
        }
        if (currentFragment != null)
        {
            // Visibility hints move with the switch: the hidden fragment gets false and the shown
            // one gets true.
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = target;
        target.setUserVisibleHint(true);
    }

    /***** 接收finish事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(FinishEvent event)
    {
        // Any non-null FinishEvent closes this screen, whatever it carries, and ThreadMode.MAIN
        // delivers it on the UI thread.
        if (event != null)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_home);
        // From API 23 the status bar is drawn white and flagged as light, so its icons appear
        // dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        EventBusHelper.getInstance().register(this);
        showFragment(PracticeNewHomeFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getStringExtra("title"), false), R.id.fragment_layout, "practice");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
