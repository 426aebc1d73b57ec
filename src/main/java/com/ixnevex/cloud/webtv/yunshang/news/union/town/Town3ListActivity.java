/*
 * Hosts one Town3ListFragment under a title bar. onCreate reads "sectionId" and "title" from the
 * launching intent, shows the title, and puts the fragment into R.id.fragment_layout under the tag
 * "town" through showFragment. showFragment and switchFragment share currentFragment, which
 * records the fragment shown last so that the next call can hide it. showFragment first reuses any
 * fragment the FragmentManager already holds under the same tag, so a fragment it has kept takes
 * the place of the new instance passed in. onResume and onPause report page start and end to two
 * analytics libraries, and the back button finishes the activity.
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

@Route("union_town3")
public class Town3ListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * The fragment last made current by showFragment or switchFragment. It is null until the first
     * call, and each later switch hides it before showing another.
     */
    private Fragment currentFragment;

    /**
     * 切换Fragment
     *
     * @param transaction {@link FragmentTransaction}
     * @param fragment    {@link Fragment}
     * @param containerId 布局的id
     * @param tag         tag
     */
    private void switchFragment(FragmentTransaction transaction, Fragment fragment, int containerId, String tag) {
        // Asking for the fragment that is already current does nothing, and the transaction that
        // was passed in is left uncommitted.
        if (currentFragment == fragment) {
            return;
        }
        // With no current fragment, the fragment is shown and made current without hiding anything
        // or changing any visibility hint.
        if (currentFragment == null) {
            transaction.show(fragment).commit();
            currentFragment = fragment;
            return;
        }
        // A fragment not yet in the manager is added to the container; one already added only
        // needs show. In both cases the current fragment is hidden in the same transaction.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(containerId, fragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // The old fragment is told it is hidden before the new one is told it is visible. For
        // Town3ListFragment, the true hint runs its lazyLoad.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * 显示Fragment:已添加过的切换显示,未添加的加入到布局中
     *
     * @param fragment    {@link Fragment}
     * @param containerId 布局的id
     * @param tag         tag
     */
    public void showFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The tag lookup wins over the argument. For example, if the manager already holds a
        // "town" fragment, that one is shown and the new instance is dropped, so no second copy is
        // added.
        Fragment temp = supportFragmentManager.findFragmentByTag(tag);
        if (temp != null) {
            fragment = temp;
        }
        // Fragments already added go through switchFragment. Otherwise the fragment is added here,
        // and the current one is hidden only if it is still attached.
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
            // This sets currentFragment without calling setUserVisibleHint, so on first display
            // the fragment's own onCreateView has to start its loading.
            currentFragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_town3);
        // From API 23 the status bar is drawn white with dark icons.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to have any effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFFFFFFFF);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to follow setContentView so that R.id.title exists, and has to come before
        // title.setText, which uses the bound field.
        ButterKnife.bind(this);
        String sectionId = getIntent().getStringExtra("sectionId");
        String title1 = getIntent().getStringExtra("title");
        title.setText(title1);
        // An empty region name makes the fragment hide its own title bar, so only this activity's
        // title shows.
        showFragment(Town3ListFragment.newInstance("", sectionId), R.id.fragment_layout, "town");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported under the same page name that onResume starts, so each start and
        // end form a pair.
        StatService.onPause(this);//百度
        StatService.onPageEnd(this, "乡镇");//百度
        MobclickAgent.onPageEnd("乡镇");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this); //百度
        StatService.onPageStart(this, "乡镇");//百度
        MobclickAgent.onPageStart("乡镇");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
