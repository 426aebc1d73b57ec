/*
 * Shows one city-news list fragment below a toolbar whose title comes from the launching intent's
 * "title" extra. onCreate inflates the layout, binds the toolbar views and tints the status bar on
 * API 23 and later. It then passes a fresh JLMultiNewsFragment to showFragment under the tag
 * "jl_multi_list". showFragment and switchFragment share currentFragment, the fragment last made
 * visible, and use it to hide the old fragment before adding or showing the next one.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

@Route(value = {"jl_multi_list"})
public class JLMultiNewsActivity extends BaseActivity {
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_layout)
	Toolbar toolbarLayout;

	// Null until the first showFragment call; each add or switch replaces it.
	private Fragment currentFragment;

	/**
	 * 切换显示的Fragment页面
	 *
	 * @param transaction     transaction
	 * @param targetFragment  要切换到的Fragment
	 * @param containerViewId 容器id
	 * @param tag             tag
	 */
	private void switchFragment(FragmentTransaction transaction, Fragment targetFragment, int containerViewId, String tag) {
		// Returns early when the target is already current, so the visibility hints below are not
		// flipped off and back on.
		// After recreation nothing is current yet, so the restored fragment is adopted as current.
		if (currentFragment == null) currentFragment = targetFragment;
		if (currentFragment == targetFragment) return;
		// A fragment not yet attached must be added to the container; an attached one only needs
		// to be shown.
		if (!targetFragment.isAdded()) {
			transaction.hide(currentFragment).add(containerViewId, targetFragment, tag).commit();
		} else {
			transaction.hide(currentFragment).show(targetFragment).commit();
		}
		// The hints change after commit, and JLMultiNewsFragment starts its lazy load when its
		// hint turns true.
		currentFragment.setUserVisibleHint(false);
		currentFragment = targetFragment;
		targetFragment.setUserVisibleHint(true);
	}

	public void showFragment(Fragment fragment, int containerViewId, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// A fragment already registered under the tag wins over the passed instance, so the same
		// tag is never added twice. One restored by the fragment manager is an example.
		Fragment fragment1 = fm.findFragmentByTag(tag);
		if (null != fragment1) fragment = fragment1;
		if (fragment.isAdded()) {
			switchFragment(transaction, fragment, containerViewId, tag);
		} else {
			// The old fragment is hidden only while it is still attached.
			if (null != currentFragment && currentFragment.isAdded())
				transaction.hide(currentFragment).add(containerViewId, fragment, tag).commit();
			else transaction.add(containerViewId, fragment, tag).commit();
			currentFragment = fragment;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jlnews_list);
		ButterKnife.bind(this);
		// The light status bar flag needs API 23, so older devices keep their default bar. On
		// newer ones the bar turns white with dark icons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setSupportActionBar(toolbarLayout);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		toolbarTitle.setText(title);
		showFragment(JLMultiNewsFragment.newInstance(), R.id.fragment_layout, "jl_multi_list");
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves like the back key.
		if (android.R.id.home == item.getItemId()) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
