/*
 * Shows the user's wallet: coins earned yesterday and today, the current coin balance, current
 * change in yuan, the coin-to-yuan rate, and a paged tab area whose first page is a GlodFragment.
 * onCreate styles the status bar, binds views and calls setupViews, which builds the presenter and
 * its adapter, fills the four amount views with zero, then asks the presenter for data. The
 * presenter answers through showWalletInfo, showExchangeRate or showError, and wallet figures go
 * both to the header views and to the first page. Opening the exchange screen with request code
 * 999 and getting result 666 back triggers a fresh fetch.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;
import com.ixnevex.cloud.webtv.yunshang.user.goldcoin.GlodFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;

@Route(value = "waller")
public class WalletActivity extends BaseActivity implements WalletContract.WalletView {

    @BindView(R.id.wallertab)
    SlidingTabLayout wallertab;
    @BindView(R.id.waller_vp)
    ViewPager waller_vp;
    @BindView(R.id.yesterdayGold)
    TextView yesterdayGold;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.todayGold)
    TextView todayGold;
    @BindView(R.id.myGold)
    TextView myGold;
    @BindView(R.id.myMoney)
    TextView myMoney;

    /**
     * Created in setupViews; every callback here assumes it is set, so setupViews must run before
     * any of them.
     */
    private WalletContract.WalletPresenter presenter;

    /**
     * The adapter's page at index 0, kept so wallet data and load errors reach it directly.
     */
    private GlodFragment goldFragment;

    private void setupViews() {
        presenter = new WalletPresenterImpl(this);
        // The presenter must exist before this line because it supplies the adapter.
        WalletPresenterImpl.TabAdapter adapter = presenter.createAdapter(this);
        goldFragment = (GlodFragment) adapter.getItem(0);

        waller_vp.setAdapter(adapter);
        wallertab.setViewPager(waller_vp);

        wallertab.setTextSelectColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.global_base_0));
        wallertab.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // Index 0 is the page shown first, so its title starts bold to mark it selected.
        TextView selectTextView = wallertab.getTitleView(0);
        selectTextView.getPaint().setFakeBoldText(true);


        // Zero placeholders stay until the first response arrives; with the "#.##" format they
        // read "0".
        setAmountText(yesterdayGold, 0F, "昨日金币", null);
        setAmountText(todayGold, 0F, "今日金币", null);
        setAmountText(myGold, 0F, "我的金币", null);
        setAmountText(myMoney, 0F, "我的零钱", " (元)");

        loadData();
        presenter.attach();
    }

    /**
     * Writes a two-line styled label into the first parameter, whatever its name. The label is the
     * amount with at most two decimals (3.5 gives "3.5", 12.0 gives "12") in
     * task_center_special_two style, then a line break and the caption, then the optional unit in
     * goldcointext style. A null or empty unit is skipped.
     */
    private void setAmountText(TextView yesterdayGold, float amount, String currCoin, String yuan) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append(decimalFormat.format(amount))
                .setSpans(new TextAppearanceSpan(this, R.style.task_center_special_two));
        spanUtils.append("\n" + currCoin);
        if (!TextUtils.isEmpty(yuan)) {
            spanUtils.append(yuan).setSpans(new TextAppearanceSpan(this, R.style.goldcointext));
        }
        yesterdayGold.setText(spanUtils.create());
    }

    @Override
    public void showError(String error) {
        Toasty.normal(this, error).show();
        // Load errors also reach the first page so it can show its own error state.
        goldFragment.showLoadError(error);
    }

    public void loadData() {
        presenter.getData();
    }

    @Override
    public void showWalletInfo(WallerBean wallerBean) {
        setAmountText(yesterdayGold, wallerBean.getYesterdayCoin(), "昨日金币", null);
        setAmountText(todayGold, wallerBean.getTodayCoin(), "今日金币", null);
        setAmountText(myGold, wallerBean.getCurrCoin(), "我的金币", null);
        setAmountText(myMoney, wallerBean.getCurrMoney(), "我的零钱", " (元)");

        goldFragment.showData(wallerBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when opening the exchange screen, and that screen sets 666
        // after a successful exchange; only that pair refetches the balances.
        if (requestCode == 999 && resultCode == 666) {
            //需刷新账户资产，再次刷新数据
            presenter.getData();
        }

    }

    @OnClick({R.id.back, R.id.exchangegold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exchangegold:
                // Opened for a result so that onActivityResult can refresh the figures after an
                // exchange.
                NavigationUtils.navigate("ExchangeGold", null, 999, this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // White status bar with dark icons, content laid out behind it
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Dark status bar icons need API 23; devices on 21 and 22 get the same layout flags
            // without them.
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);

        } else {
            // Before API 21 the status bar colour can't be set, so the bar is made translucent
            // instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The window flags are set before the content view is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showExchangeRate(int coinRate) {
        introduce.setText("金币兑零钱比值，会随整体收益变动，当前为" + coinRate + "金币=1元");
    }
}
