/*
 * Shows a tabbed screen of shop tag categories, with one list page per tag. onCreate styles the
 * status bar, binds the views and calls initData, which shows a loading state and asks a
 * SpecialPresenter for the tags. The presenter answers through showTags or onError. showTags puts
 * a "精选" tab first, builds one SpecialListFragment per tag and links a pager adapter to the tab
 * strip. onError offers a retry that runs initData again. onResume and onPause report the start
 * and end of the "goodsSpecial" page to EventTracker.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

public class SpecialActivity extends BaseActivity implements SpecialContract.SpecialView {

    /**
     * One fragment per tab, in the same order as the tag list handed to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.coupon_home_tab)
    SlidingTabLayout mCouponHomeTab;
    @BindView(R.id.coupon_vp)
    HomeMainViewPager mCouponVp;
    @BindView(R.id.coupon_home_loading)
    LoadingLayout mLoadingLayout;
    private SpecialPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so older devices keep the default bar;
        // on newer ones the white bar gets dark icons and text so they stay readable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE); // 设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 状态栏字体颜色为深色
        }
        // Must come after setContentView so the bound views exist, and before initData, which uses
        // mLoadingLayout straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // A new presenter is made on every call, including retries from onError.
        presenter = new SpecialPresenter(this);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.loadTags();
    }

    @Override
    public void onError() {
        mLoadingLayout.setErrorText("获取失败");
        mLoadingLayout.setReloadButtonText("点击重试");
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        mLoadingLayout.setErrorImage(R.drawable.error_content);
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showTags(List<ShopTagsBean> tags) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        // set the tab padding through reflection
        try {
            // Sets the tab strip's private mTabPadding field to 15dp. If the field is missing or
            // not writable, the exception is ignored and the default padding stays.
            Field mTabPadding = mCouponHomeTab.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mCouponHomeTab, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
        }
        ShopTagsBean bean = new ShopTagsBean();
        bean.setName("精选");
        tags.add(0, bean);
        for (int i = 0; i < tags.size(); i++) {
            fragments.add(SpecialListFragment.newInstance(tags.get(i).getName()));
        }
        mCouponVp.setAdapter(new SpecialPagerAdapter(getSupportFragmentManager(), fragments, tags));
        mCouponHomeTab.setViewPager(mCouponVp);
        mCouponHomeTab.setTextSelectColor(ThemeColors.getSelectedColor());//设置选中字体颜色
        mCouponHomeTab.setTextUnselectColor(ThemeColors.getUnselectedColor());//未选中字体颜色
        // Bolds the first title, the page the pager starts on. Title views exist only after
        // setViewPager.
        mCouponHomeTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    /**
     * Holds the activity's own lists, not copies. getCount uses fragments and getPageTitle uses
     * tags, so both lists must be the same length.
     */
    class SpecialPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;
        private List<ShopTagsBean> tags;

        public SpecialPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<ShopTagsBean> tags) {
            super(fm);
            this.fragments = fragments;
            this.tags = tags;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // timed once.
        EventTracker.getInstance().onPageStart(this, "goodsSpecial");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance().onPageEnd(this, "goodsSpecial");
    }
}
