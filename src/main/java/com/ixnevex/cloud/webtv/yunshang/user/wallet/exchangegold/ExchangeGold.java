/*
 * Lets the user turn coins into change. onCreate styles the status bar and binds views, then
 * setupListeners creates and attaches the presenter and starts watching the amount field. The
 * presenter reports the balance and rate through showUserInfo, which fills coinCount and coinRate.
 * The watcher caps typed amounts at coinCount and previews the yuan value, and the commit button
 * checks a minimum before passing the text to presenter.exchange. onExchangeSuccess returns result
 * 666 and closes, which the wallet screen uses to refresh.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;

@Route("ExchangeGold")
public class ExchangeGold extends BaseActivity implements ExchangeGoldContract.ExchangeGoldView {
    @BindView(R.id.exchangehave)
    TextView exchangehave;
    @BindView(R.id.exchangeabout)
    TextView exchangeabout;
    @BindView(R.id.exchangecoinRate)
    TextView exchangecoinRate;
    @BindView(R.id.exchangeedit)
    EditText exchangeedit;
    private ExchangeGoldContract.ExchangeGoldPresenter presenter;

    private void setupListeners() {
        presenter = new ExchangeGoldPresenterImpl(this);
        presenter.attach();
        exchangeedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String coinNumber = exchangeedit.getText().toString();
                if (TextUtils.isEmpty(coinNumber)) {
                    exchangeabout.setText("");
                } else {
                    int coin = Integer.parseInt(coinNumber);
                    // Amounts above the balance are capped: with coinCount 80, typing 120 becomes
                    // 80.
                    if (coin > coinCount) {
                        coin = coinCount;
                    }

                    // The field is rewritten when the parsed value differs from the text, which
                    // also strips leading zeros ("012" becomes "12"). The rewrite fires this
                    // watcher again, but then text and value match, so it doesn't loop; the cursor
                    // is moved to the end.
                    if (!coinNumber.equals(String.valueOf(coin))) {
                        exchangeedit.setText(String.valueOf(coin));
                        exchangeedit.setSelection(String.valueOf(coin).length());
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("#.00##");
                    // No estimate is shown until showUserInfo sets a positive rate. For example,
                    // 250 coins at rate 100 gives 2.5, shown as "≈2.50元".
                    if (coinRate > 0) {
                        exchangeabout.setText("≈" + decimalFormat.format(coin / (float) coinRate) + "元");
                    }
                }
            }
        });
    }

    /**
     * Balance in whole coins; it is 0 until showUserInfo runs, so any amount typed before then is
     * capped to 0.
     */
    private int coinCount = 0;
    /**
     * -1 means the rate is not known yet; both the preview and commit wait for a positive value.
     */
    private int coinRate = -1;
    @Override
    public void showUserInfo(IntegralUserInfoBean dataBean) {
        // A missing balance counts as 0.
        coinCount = dataBean.getCurrCoin() == null ? 0 : dataBean.getCurrCoin().intValue();
        exchangehave.setText("可兑换金币数量：" + coinCount + "个");
        coinRate = dataBean.getCoinRate();
        exchangecoinRate.setText("金币比值：1:" + coinRate);
    }

    @Override
    public void showFailure(String failure) {
        Toasty.normal(this, failure).show();
    }

    @Override
    public void showMessage(String message) {
        Toasty.normal(this, message).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // White status bar with dark icons, content laid out behind it
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        ButterKnife.bind(this);
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @OnClick({R.id.back, R.id.commit, R.id.exchangeall})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                // Commit does nothing until a positive rate has arrived.
                if (coinRate > 0) {
                    String coin = exchangeedit.getText().toString();
                    if (TextUtils.isEmpty(coin)) {
                        Toasty.normal(this, "请输入兑换金币数").show();
                    } else {
                        // This local shadows the coinCount field; it holds the typed amount, not
                        // the balance.
                        int coinCount = Integer.parseInt(coin);
                        // The smallest allowed exchange is a tenth of the rate, rounded up: rate
                        // 1000 needs 100 coins, and rate 25 needs ceil(2.5) = 3.
                        int min = (int) Math.ceil(coinRate / 10d);
                        if (coinCount < min) {
                            Toasty.normal(this, "兑换金币数量不足" + min).show();
                        } else {
                            // The raw text goes to the presenter; the watcher has already capped
                            // it at the balance.
                            presenter.exchange(coin);
                        }
                    }
                }
                break;
            case R.id.exchangeall:
                // Fills in the whole balance, and the watcher then updates the estimate.
                exchangeedit.setText(String.valueOf(coinCount));
                break;
        }
    }

    @Override
    public void onExchangeSuccess() {
        EventTracker.getInstance().trackEvent("exchangeGold");
        Toasty.normal(this, "兑换成功").show();
        // 666 is the result code WalletActivity checks before it refetches.
        setResult(666);
        finish();
    }
}
