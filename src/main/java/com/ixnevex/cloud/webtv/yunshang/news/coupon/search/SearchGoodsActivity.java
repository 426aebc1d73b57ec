/*
 * Hosts a goods search box above four tabs, each showing the same search sorted a different way.
 * Pressing the search button reads the text, builds one SearchGoodsFragment per sort key into the
 * shared fragments list, and then attaches that list to the ViewPager and SlidingTabLayout through
 * a new adapter. The clear button only empties the text field. titles and sortKeys are matched by
 * index, so tab i shows results sorted by sortKeys[i].
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.searchbarlayout)
    RelativeLayout mSearchbarlayout;
    @BindView(R.id.sec_tabLayout)
    SlidingTabLayout mSecTabLayout;
    @BindView(R.id.sec_shop_viewPager)
    ViewPager mSecShopViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * titles and sortKeys are parallel arrays: performSearch loops over titles.length and reads
     * sortKeys[i], so both must keep the same length and order (tab 2, "优惠券", pairs with
     * "coupon_price").
     */
    private String[] titles = {"推荐", "销量", "优惠券", "折扣"};
    private String[] sortKeys = {"recommand", "sale", "coupon_price", "discount"};
    private TabPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        // The status bar setup runs only on API 23 and up, where the light-status-bar flag exists;
        // older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            //添加属性FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS，设置该标志位框架会负责为状态栏绘制背景，背景色由setStatusBarColor指定
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //更改状态栏颜色
            window.setStatusBarColor(0xffffffff);
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void clearSearchText() {
        mSearchEdit.setText("");
    }

    /**
     * When StringUtils.isEmpty reports the text empty, this returns before anything is cleared,
     * so the current result tabs stay as they were.
     */
    private void performSearch() {
        String searchText=mSearchEdit.getText().toString();
        if (StringUtils.isEmpty(searchText)){
            Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing before refilling keeps exactly one fragment per tab; without it a second search
        // would add four more fragments after the first four.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(SearchGoodsFragment.newInstance(searchText,sortKeys[i]));
        }
        // setupTabs builds a new adapter over the refilled list, so it must run after the loop,
        // and refresh is then called on that new adapter.
        setupTabs();
        pagerAdapter.refresh();
        hideKeyboard();
    }
    private void setupTabs() {
        try {
            //通过反射设置标签内边距
            Field field = mSecTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mSecTabLayout, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mSecShopViewPager.setAdapter(pagerAdapter);
        // A limit of 4 with four tabs keeps every other page alive, so switching tabs does not
        // rebuild their fragments.
        mSecShopViewPager.setOffscreenPageLimit(4);
        mSecShopViewPager.setCurrentItem(0);
        mSecTabLayout.setViewPager(mSecShopViewPager);
        mSecTabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
        mSecTabLayout.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // getTitleView(0) relies on setViewPager having already created the title views, so this
        // line must stay after that call.
        mSecTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        mSecShopViewPager.setCurrentItem(0);
        mSecTabLayout.setCurrentTab(0);
    }

    @OnClick({R.id.go_search, R.id.cleartext})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view id picks the action; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.go_search:
                performSearch();
                break;
            case R.id.cleartext:
                clearSearchText();
                break;
        }
    }
}
