/*
 * Shows the coupon home screen by hosting a single GoodsHomeFragment. It passes along the "title"
 * string from the launching intent. On API 23 and later it paints a white status bar with dark
 * icons. Before adding the fragment it stores "1" under "coupon_sex" in the application config
 * map, which the fragment's switch later overwrites. onResume and onPause report the "couponHome"
 * page start and end to EventTracker.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

@Route("coupon_home_activity")
public class CouponHomeActivity extends BaseActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_home);

        //沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so these calls are limited
            // to that range.
            Window window = getWindow();
            window.addFlags(WindowManager
                    .LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xffffffff);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");

        init();
    }

    private void init() {
        ((AppContext)getApplication()).getConfigMap().put("coupon_sex","1");
        ButterKnife.bind(this);
        // On recreation the fragment manager restores the existing fragment, and this check stops
        // a second copy being added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.goods_home_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.goods_home_fragment, GoodsHomeFragment.newInstance(title))
                    .commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so each visible stretch of the page is reported as
        // one start/end pair.
        EventTracker.getInstance().onPageEnd(this, "couponHome");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().onPageStart(this, "couponHome");
    }
}
