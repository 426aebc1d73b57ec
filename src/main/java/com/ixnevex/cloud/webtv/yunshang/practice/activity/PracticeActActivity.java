/*
 * Shows the practice activity list for one activity id in a single fragment, under a title bar.
 * The back button closes the screen, and the search button opens the practice search route for the
 * same id. It keeps the same currentFragment bookkeeping as the practice home screen, hiding the
 * previous fragment whenever another is added or shown under a tag. onCreate must call
 * ButterKnife.bind before title is used, since that field stays null until then.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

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

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

@Route("practice_activity_list")
public class PracticeActActivity extends BaseActivity
{

    @BindView(R.id.title)
    TextView title;
    private Fragment currentFragment;
    /**
     * Taken from the intent's "id" extra in onCreate and reused by the search button.
     */
    private String activityId;

    /**
     * 跳转fragment
     */
    public void showFragment(Fragment target, int contentId, String tag)
    {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Reusing the fragment found under the tag keeps a restored instance instead of adding a
        // duplicate. With the fixed tag "practice", a recreated activity ends up in switchFragment
        // with currentFragment null.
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
        // Returning here leaves the transaction from showFragment uncommitted.
        if (currentFragment == target)
        {
            return;
        }
        if (currentFragment == null)
        {
            // After recreation the restored fragment is adopted as the current one.
            transaction.show(target).commit();
            currentFragment = target;
            target.setUserVisibleHint(true);
            return;
        }
        // From here currentFragment is non-null, so hiding it is always part of the same commit as
        // showing or adding the target.
        if (!target.isAdded())
        {
            transaction.hide(currentFragment).add(contentId, target, tag).commit();
        }
        else
        {
            transaction.hide(currentFragment).show(target).commit();
        }
        currentFragment.setUserVisibleHint(false);
        currentFragment = target;
        target.setUserVisibleHint(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_activity);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        activityId = getIntent().getStringExtra("id");
        String title1 = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        // fromType defaults to 0 when the extra is absent, and a null or empty type is passed on
        // as an empty string.
        int fromType = getIntent().getIntExtra("fromType", 0);
        title.setText(title1);
        // activityId fills two argument positions of newInstance.
        showFragment(PracticeActFragment.newInstance(activityId, fromType, activityId, StringUtils.isEmpty(type) ? "" : type), R.id.fragment_layout, "practice");
    }

    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                // Opens the search screen through the router, carrying the same activity id as its
                // "id" extra.
                Router.build("practice_search").with("id", activityId).go(this);
                break;
        }
    }
}
