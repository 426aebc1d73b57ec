/*
 * Shows the coupon home as sliding tabs over a view pager. It loads the tag list lazily through
 * CouponPresenter and builds one page per tag, plus a leading "精选" page. Loading starts only when
 * the view exists, the fragment is visible to the user, and no request has been made yet.
 * onCreateView and setUserVisibleHint both call loadIfVisible, so whichever comes last triggers
 * the request. The presenter reports back through onTagsLoaded or onError. The sex switch writes
 * "coupon_sex" into the application config map and reloads the tags.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.list.AlbumFragment;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.search.SearchGoodsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.SelectedFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

public class GoodsHomeFragment extends BaseFragment implements CouponContract.CouponView {
    @BindView(R.id.coupon_home_tab)
    SlidingTabLayout mCouponHomeTab;

    @BindView(R.id.coupon_vp)
    HomeMainViewPager mCouponVp;

    @BindView(R.id.coupon_home_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.sex_switch)
    Switch mSexSwitch;
    @BindView(R.id.goods_search)
    ImageView mGoodsSearch;

    private static final String KEY_HOME_TITLE = "homeTitle";
    private String title;
    /**
     * Set in onCreateView; it guards loadIfVisible against touching bound views before they exist.
     */
    private boolean viewReady;
    /**
     * Set to true before the request is sent, so it is never reset. Later visibility changes do
     * not reload, and only the switch and the retry button request again.
     */
    private boolean loaded;

    /**
     * Kept index-aligned with fragments once onTagsLoaded has inserted the "精选" entry at position
     * 0.
     */
    private List<ShopTagsBean> tags = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private View rootView;
    private CouponPresenter presenter;
    private TabPagerAdapter pagerAdapter;

    private void initListeners() {
        if (StringUtils.isEmpty(title)) {
            mTitle.setText("优惠券");
        } else {
            mTitle.setText(title);
        }

        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches clear the shared lists before reloading, because onTagsLoaded
                // appends to them. Checked stores "0" and unchecked stores "1".
                if (isChecked) {
                    fragments.clear();
                    tags.clear();
                    ((AppContext) getActivity().getApplication()).getConfigMap().put("coupon_sex", "0");
                    requestGoods(false);
                } else {
                    fragments.clear();
                    tags.clear();
                    ((AppContext) getActivity().getApplication()).getConfigMap().put("coupon_sex", "1");
                    requestGoods(false);
                }
            }
        });

        mGoodsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void requestGoods(boolean b) {
        // Marked loaded up front so that a visibility change during the request cannot start a
        // second one.
        loaded = true;
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getShopTags(b);
    }

    public static GoodsHomeFragment newInstance(String title) {


        Bundle args = new Bundle();
        args.putString(KEY_HOME_TITLE, title);
        GoodsHomeFragment fragment = new GoodsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void loadIfVisible() {
        // All three conditions must hold. For example, a visible fragment whose view is not yet
        // created returns here, and loads later from onCreateView.
        if (!getUserVisibleHint() || !viewReady || loaded) return;
        requestGoods(true);
    }

    @Override
    public void onTagsLoaded(List<ShopTagsBean> list, boolean b) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        //通过反射设置标签间距
        try {
            // Sets the tab library's private mTabPadding field to 15dp. Any failure is swallowed,
            // so the tabs keep their default padding.
            Field mPadding = mCouponHomeTab.getClass().getDeclaredField("mTabPadding");
            mPadding.setAccessible(true);
            mPadding.set(mCouponHomeTab, StringUtils.dp2px(getActivity(), 15.0F));
        } catch (Exception e) {
        }

        // Indexes into tags rather than list, which lines up only because tags was empty before
        // addAll.
        tags.addAll(list);
        fragments.add(SelectedFragment.newInstance());
        ShopTagsBean shopBean = new ShopTagsBean();
        // With 3 tags this gives fragments [Selected, A0, A1, A2], and after the insert below,
        // tags becomes [精选, t0, t1, t2]. Both lists hold 4 entries.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(AlbumFragment.newInstance(tags.get(i).getName(), tags.get(i).getId(), tags.get(i).getSec_tags()));
        }

        shopBean.setName("精选");
        // Inserted after the loop, so the loop's tags.get(i) still maps to list element i.
        tags.add(0, shopBean);
        // The adapter keeps references to these same lists, so clearing them in the switch
        // listener also empties the adapter's data.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tags);
        mCouponVp.setAdapter(pagerAdapter);
        // Keeps up to 50 pages on each side alive, so switching tabs does not recreate the album
        // pages.
        mCouponVp.setOffscreenPageLimit(50);
        mCouponHomeTab.setViewPager(mCouponVp);
        mCouponHomeTab.setTextSelectColor(ThemeColors.getSelectedColor());
        mCouponHomeTab.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // Only the first tab title, "精选", is drawn bold.
        mCouponHomeTab.getTitleView(0).getPaint().setFakeBoldText(true);

        mCouponVp.setCurrentItem(0);
        mCouponHomeTab.setCurrentTab(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before super.onCreate, so title is set before any later lifecycle step such as
            // initListeners uses it.
            title = getArguments().getString(KEY_HOME_TITLE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupon_home, container, false);
        ButterKnife.bind(this, rootView);
        viewReady = true;
        presenter = new CouponPresenter(this);
        initListeners();
        loadIfVisible();
        return rootView;
    }

    @Override
    public void onError() {
        mLoadingLayout.setErrorText("获取失败");
        mLoadingLayout.setReloadButtonText("点击重试");
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry button reloads with true, the same flag used for the first visible
                // load.
                requestGoods(true);
            }
        });
        mLoadingLayout.setErrorImage(R.drawable.error_content);
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can trigger loading, and hiding the fragment does nothing here.
        if (isVisibleToUser) {
            loadIfVisible();
        }

    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;
        private List<ShopTagsBean> tags;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fg, List<ShopTagsBean> data) {
            super(fm);
            fragments = fg;
            tags = data;
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, and getPageTitle assumes tags has at least as
            // many entries.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
