/*
 * Lazily loads a list of cities and shows one news page per city in a vertical pager, with a
 * vertical tab strip kept in step. The view is inflated once and reused. Data loads through
 * loadDataIfVisible, only once, and only when the fragment is visible to the user and already has
 * a view. The presenter calls back with onCityListLoaded, which builds the tabs and pages, or with
 * onLoadFailed, which switches the loading mask to its error state with a retry button. Tab clicks
 * move the pager, and page changes select the matching tab.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.JLCityBean;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment.JLMultiNewsItemFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTabAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.QTabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.TabAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.TabView;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class JLMultiNewsFragment extends BaseFragment implements JLMultiNewsContract.View2{
	private static final float MIN_SCALE = 0.75F;
	private static final float MIN_ALPHA = 0.75F;

	@BindView(R.id.tablayout)
	VerticalTabLayout tablayout;
	@BindView(R.id.verticalviewpager)
	VerticalViewPager verticalviewpager;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	private JLMultiNewsPresenter presenter; 

	private List<Fragment> fragments;
	private List<String> cityNames;

	/**
	 * Supplies tab titles from the city name list, one tab per name, with no icon, badge or extra
	 * margin.
	 */
	class CityTabAdapter implements TabAdapter {
		List<String> cities;

		public CityTabAdapter(List<String> cities) {
			this.cities = cities;
		}

		@Override
		public QTabView.TabInfo createTab(int position) {
			// Every tab gets the same two colours from the builder; only the title differs by
			// position.
			return new QTabView.TabInfo.TabInfoBuilder(getContext())
					.setTitle(cities.get(position))
					.setTextColor(getResources().getColor(R.color.global_base),
							getResources().getColor(R.color.global_black_lv1))
					.build();
		}

		public void setCities(List<String> cities) {
			this.cities = cities;
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public int getTabIconRes(int position) {
			return 0;
		}

		@Override
		public QTabView.TabBadge getTabBadge(int position) {
			return null;
		}

		@Override
		public int getTabMargin(int position) {
			return 0;
		}
	}

	/**
	 * Set as soon as loading starts, so later visibility changes never start a second load, even
	 * if the first one fails.
	 */
	private boolean loaded;

	/**
	 * Puts the mask into its loading state and replaces both lists with empty ones before a
	 * request.
	 */
	private void resetData() {
		loadMask.setStatus(LoadingLayout.Loading);
		fragments = new ArrayList<>();
		cityNames = new ArrayList<>();
	}

	private void loadData() {
		loaded = true;
		resetData();
		initListeners();
		presenter.loadCities();
	}

	public static JLMultiNewsFragment newInstance() {
		return new JLMultiNewsFragment();
	}


	private void initListeners() {
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// The retry button text is replaced while the request runs. Both presenter
				// callbacks set it back.
				loadMask.setReloadButtonText("加载中...");
				presenter.loadCities();
			}
		});
		tablayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabView tab, int position) {
				verticalviewpager.setCurrentItem(position);
				// Only the selected tab is painted white. Every other index in the range of the
				// city names gets the global background colour.
				for(int i=0;i<cityNames.size();i++){
					if(i==position){
						tab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
					}else{
						tablayout.getTabAt(i).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.global_background));
					}
				}

			}

			@Override
			public void onTabReselected(TabView tab, int position) {

			}
		});
		verticalviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Swiping the pager selects the matching tab, so both controls stay on the same
				// index.
				tablayout.setTabSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public void loadDataIfVisible() {
		// All three conditions are needed because the hint may turn true before the view exists,
		// and onCreateView may run while the fragment is hidden. Whichever happens last triggers
		// the load.
		if (getUserVisibleHint() && viewCreated && !loaded) loadData();
	}

	private boolean viewCreated;
	private View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated, bound and given a presenter only the first time. Later calls hand
		// back the same view with its state.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_jlmulti_list, null);
			ButterKnife.bind(this, rootView);
			viewCreated = true;
			presenter = new JLMultiNewsPresenter(this);
			loadDataIfVisible();
		}
		return rootView;
	}

	@Override
	public void onCityListLoaded(final List<JLCityBean> citys) {
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~");
		// Each city adds its name to the tab titles and an item fragment built from its id. Tab i
		// and page i therefore refer to the same city.
		fragments.clear();
		for (int i = 0; i < citys.size(); i++) {
			cityNames.add(citys.get(i).getCity());
			JLMultiNewsItemFragment itemFragment = JLMultiNewsItemFragment.newInstance(citys.get(i).getId());
			fragments.add(itemFragment);
		}
		CityTabAdapter adapter = new CityTabAdapter(cityNames);
		tablayout.setTabAdapter(adapter);
		// An exception from highlighting the first tab is only printed, so the pager below is
		// still set up.
		try {
			tablayout.getTabAt(0).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
		} catch (Exception e) {
			e.printStackTrace();
		}
		CircleTabAdapter adapter1 = new CircleTabAdapter(getActivity().getSupportFragmentManager(), fragments);
		adapter1.setTitles(cityNames);
		verticalviewpager.setAdapter(adapter1);
		verticalviewpager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pagemargin));
		verticalviewpager.setPageMarginDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white)));
		// Pages off screen are hidden; neighbouring pages shrink and fade towards the minimum scale
		verticalviewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View view, float position) {
				int width = view.getWidth();
				int height = view.getHeight();
				if (position < -1.0F) {
					view.setAlpha(0.0F);
				} else if (position <= 1.0F) {
					// Example: at position 0.1 the scale is 0.9, so each margin is 0.05 of the
					// height or width. Alpha is 0.75 + 0.15 = 0.9. From a distance of 0.25 on,
					// scale and alpha both stay at 0.75.
					float scaleFactor = Math.max(0.75F, 1.0F - Math.abs(position));
					float vertMargin = height * (1.0F - scaleFactor) / 2.0F;
					float horzMargin = width * (1.0F - scaleFactor) / 2.0F;
					// Pages before the current one are shifted by the margin difference in one
					// direction, and pages after it by the same amount in the other.
					if (position < 0.0F) {
						view.setTranslationY(vertMargin - horzMargin / 2.0F);
					} else {
						view.setTranslationY(-vertMargin + horzMargin / 2.0F);
					}

					view.setScaleX(scaleFactor);
					view.setScaleY(scaleFactor);
					view.setAlpha(0.75F + (scaleFactor - 0.75F) / 0.25F * 0.25F);
				} else {
					view.setAlpha(0.0F);
				}
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a change to visible can start the lazy load; hiding the fragment does nothing more.
		if (isVisibleToUser) loadDataIfVisible();
	}

	@Override
	public void onLoadFailed() {
		// The error state's retry button calls loadCities again through the listener set in
		// initListeners.
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~");
		loadMask.setErrorText("暂无内容或获取失败！");
	}
}
