/*
 * Shows a tabbed pager of GoodsHotFragment lists in one of two modes chosen by the "type" extra. A
 * type of 1 selects tag and sort "hot"; any other value selects a second tag with sort "new".
 * onCreate reads the extras, and setupTitleAndLoad sets the title and filters, then asks
 * CouponPresenter for the tag list. onTagsLoaded builds one unfiltered fragment plus one per tag
 * and prepends a matching title entry so titles and pages line up. It then opens the tab whose
 * name equals the "tag" extra. onError shows a retry screen that repeats the tag request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponContract;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

public class GoodsRankingActivity extends BaseActivity implements CouponContract.CouponView {

    @BindView(R.id.goods_rank_title)
    TextView mTitle;

    @BindView(R.id.ranking_vp)
    HomeMainViewPager mRankingVp;

    @BindView(R.id.rank_home_loading)
    LoadingLayout mRankHomeLoading;

    @BindView(R.id.rank_home_tab)
    SlidingTabLayout mRankHomeTab;

    private int rankType;

    private String selectedTag, rankTag, rankSort, rankCategory;

    private CouponPresenter presenter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ranking);
        ButterKnife.bind(this);
        // The light status bar flag exists from API 23, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Assumes the starting intent carries extras; "tag" may be absent, which leaves
        // selectedTag null and opens the first tab.
        rankType = getIntent().getExtras().getInt("type");
        selectedTag = getIntent().getExtras().getString("tag");
        setupTitleAndLoad();
    }

    private void setupTitleAndLoad() {
        if (rankType == 1) {
            mTitle.setText("排行榜");
            rankTag = "hot";
            rankCategory = "";
            rankSort = "hot";
        } else {
            mTitle.setText("9.9包邮");
            rankTag = "9.9包邮";
            rankCategory = "";
            rankSort = "new";
        }
        presenter = new CouponPresenter(this);
        mRankHomeLoading.setStatus(LoadingLayout.Loading);
        presenter.loadTags(true);
    }

    @Override
    public void onTagsLoaded(List<ShopTagsBean> data, boolean isTab) {
        mRankHomeLoading.setStatus(LoadingLayout.Success);
        try {
            // SlidingTabLayout's mTabPadding field is set to 15dp through reflection. Any failure
            // is ignored and the layout keeps its default padding.
            Field field = mRankHomeTab.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mRankHomeTab, StringUtils.dp2px(this, 15.0F));
        } catch (Exception ignored) {

        }
        // Page 0 uses an empty category, giving an unfiltered list ahead of the per-tag pages.
        fragments.add(GoodsHotFragment.newInstance(rankTag, "", rankSort));
        int selectTag = 0;
        for (int i = 0; i < data.size(); i++) {
            fragments.add(GoodsHotFragment.newInstance(rankTag, data.get(i).getName(), rankSort));
            // The match index is shifted by one to skip page 0; for example, a match at data index
            // 2 selects page 3. With no match it stays 0, and with duplicate names the last match
            // wins.
            if (selectedTag != null && selectedTag.equals(data.get(i).getName())) selectTag = i + 1;
        }
        ShopTagsBean shopTagsBean = new ShopTagsBean();
        shopTagsBean.setName("精选");
        // The title entry is inserted only after the loop, so it gets no fragment of its own; it
        // lines up with page 0, and data and fragments end up the same length.
        data.add(0, shopTagsBean);
        mRankingVp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, data));
        mRankHomeTab.setViewPager(mRankingVp);
        mRankHomeTab.setTextSelectColor(ThemeColors.getSelectedColor());
        mRankHomeTab.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // Only the first tab's title is drawn bold; the other tabs are left unchanged.
        TextView titleView = mRankHomeTab.getTitleView(0);
        titleView.getPaint().setFakeBoldText(true);
        mRankingVp.setCurrentItem(selectTag);
    }

    @Override
    public void onError() {
        mRankHomeLoading.setErrorText("获取失败");
        mRankHomeLoading.setReloadButtonText("点击重试");
        // The reload listener is set on every error; a tap shows the loading state again and
        // repeats the tag request.
        mRankHomeLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mRankHomeLoading.setStatus(LoadingLayout.Loading);
                presenter.loadTags(true);
            }
        });
        mRankHomeLoading.setErrorImage(R.drawable.error_content);
        mRankHomeLoading.setStatus(LoadingLayout.Error);
    }

    /**
     * Serves pages from the fragment list and titles from the tag list by the same position, so
     * both lists must be in the same order.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        private List<ShopTagsBean> tags;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<ShopTagsBean> data) {
            super(fm);
            this.fragments = fragments;
            this.tags = data;
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone, so the tag list must be at least
            // as long for getPageTitle to stay in range.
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

}
