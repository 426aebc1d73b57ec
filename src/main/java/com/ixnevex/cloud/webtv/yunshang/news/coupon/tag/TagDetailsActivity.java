/*
 * Shows one tag's sub-tags as tabs over a ViewPager, each page a TagshopFragment for that sub-tag.
 * onCreate reads the "tag" and "secTag" extras and asks CouponPresenter for the whole tag tree.
 * onTagsLoaded then builds the pages, wires the tab strip to the pager and selects the tapped
 * sub-tag. onError only shows a toast, and no pages are built.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponContract;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponPresenter;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.search.TabPagerAdapter;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag's sub-tags as tabs, each a page of its goods; opens on the sub-tag that was tapped.
 * Extras: "tag" (the tag's name), "secTag" (the sub-tag).
 */
public class TagDetailsActivity extends BaseActivity implements CouponContract.CouponView {
    SlidingTabLayout mSecTabLayout;
    ViewPager mSecShopViewPager;
    private String tag;
    private String secTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_details);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        secTag = getIntent().getStringExtra("secTag");
        ((TextView) findViewById(R.id.tag_title_text)).setText(tag);
        new CouponPresenter(this).getShopTags(true);
    }

    @Override
    public void onTagsLoaded(List<ShopTagsBean> tags, boolean first) {
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ShopTagsBean bean : tags) {
            // Only tags whose name equals the extra add pages; if several match, all their
            // sub-tags are added in order.
            if (bean.getName().equals(tag) && bean.getSec_tags() != null) {
                for (ShopTagsBean.SecTagsBean sec : bean.getSec_tags()) {
                    pages.add(TagshopFragment.newInstance(tag, sec.getCat2()));
                    titles.add(sec.getCat2());
                }
            }
        }
        // When no tag matches or it has no sub-tags, a single page for the tapped sub-tag is used,
        // so the pager is never left without pages.
        if (pages.isEmpty()) {
            pages.add(TagshopFragment.newInstance(tag, secTag));
            titles.add(secTag);
        }
        mSecShopViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages, titles.toArray(new String[0])));
        // The tab strip builds its tabs from the pager's adapter, so it is wired only after the
        // adapter is set.
        mSecTabLayout.setViewPager(mSecShopViewPager);
        mSecTabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
        mSecTabLayout.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // indexOf gives -1 when the tapped sub-tag is not among the titles, and max clamps that to
        // the first tab. With titles [A, B, C], secTag B selects 1 and secTag D selects 0.
        int current = Math.max(0, titles.indexOf(secTag));
        mSecShopViewPager.setCurrentItem(current);
        mSecTabLayout.setCurrentTab(current);
    }

    @Override
    public void onError() {
        showToast2("获取失败", 1);
    }
}
