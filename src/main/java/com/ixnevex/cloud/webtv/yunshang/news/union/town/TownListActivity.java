/*
 * Hosts one TownListFragment under a title bar, in the same way as Town3ListActivity. The intent
 * also supplies an int "type", which defaults to 0 and is passed to the fragment. showFragment and
 * switchFragment share currentFragment. Here, switchFragment handles a null current fragment by
 * hiding only when one exists, and it updates the visibility hints on every switch. onResume and
 * onPause report the page to two analytics libraries, and the back button finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

@Route("town")
public class TownListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * The fragment shown last; it is null until the first showFragment.
     */
    private Fragment currentFragment;

    /**
     * 切换Fragment
     *
     * @param transaction
     * @param fragment
     * @param containerId
     * @param tag
     */
    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int containerId, String tag) {
        // Switching to the fragment that is already current is a no-op, and the transaction is
        // left uncommitted.
        if (currentFragment == fragment) {
            return;
        }
        // Hiding only when a current fragment exists lets one path serve both the first display
        // and later switches.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment, tag).commit();
        } else {
            transaction.show(fragment).commit();
        }
        // currentFragment may be null when no earlier showFragment call set it. The old
        // fragment is told it is hidden before the new one is told it is visible.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * 显示Fragment:已添加过的切换显示,未添加的加入到布局中
     *
     * @param fragment
     * @param containerId
     * @param tag
     */
    public void showFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment temp = supportFragmentManager.findFragmentByTag(tag);
        if (temp != null) {
            fragment = temp;
        }
        // Fragments already added are switched to. New ones are added, hiding the current one only
        // if it is still attached.
        if (fragment.isAdded()) {
            //该Fragment已经添加过
            switchFragment(transaction, fragment, containerId, tag);
        } else {
            //该Fragment第一次添加
            if (currentFragment != null && currentFragment.isAdded()) {
                //隐藏当前的Fragment
                transaction.hide(currentFragment).add(containerId, fragment, tag).commit();
            } else {
                transaction.add(containerId, fragment, tag).commit();
            }
            // This is set without a visibility hint, so on first display the fragment has to start
            // any loading itself.
            currentFragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_town);
        // From API 23 the status bar is drawn white with dark icons; the flag is needed for
        // setStatusBarColor to apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFFFFFFFF);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding follows setContentView so that R.id.title can be found before title.setText uses
        // it.
        ButterKnife.bind(this);
        String sectionId = getIntent().getStringExtra("sectionId");
        String title1 = getIntent().getStringExtra("title");
        // "type" is 0 when the intent lacks it, and it goes to the fragment together with the
        // section id.
        int type = getIntent().getIntExtra("type", 0);
        title.setText(title1);
        // An empty region name is passed, and the "town" tag lets an existing fragment be reused.
        showFragment(TownListFragment.newInstance("", sectionId, type), R.id.fragment_layout, "town");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end uses the same name that onResume starts, so each start and end form a pair.
        StatService.onPause(this);//百度
        StatService.onPageEnd(this, "乡镇");//百度
        MobclickAgent.onPageEnd("乡镇");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);//百度
        StatService.onPageStart(this, "乡镇");//百度
        MobclickAgent.onPageStart("乡镇");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
