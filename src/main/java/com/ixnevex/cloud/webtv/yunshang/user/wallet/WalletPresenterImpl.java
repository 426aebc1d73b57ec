/*
 * Runs the wallet screen's two gateway requests, the coin rate and the wallet info, and builds the
 * pager of its three pages. Replies are handed to the view only while it is set. onDestroy clears
 * the view, so replies that arrive after the screen is gone are dropped. A failed rate request is
 * silent, while a failed or rejected info request shows an error.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;
import com.ixnevex.cloud.webtv.yunshang.user.goldcoin.GlodFragment;
import com.ixnevex.cloud.webtv.yunshang.user.money.MoneyFragment;
import com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory.FforwardHistoryFragment;

import okhttp3.Call;

/**
 * The wallet's requests: the balances with the coin history, and the coin rate.
 */
public class WalletPresenterImpl implements WalletContract.WalletPresenter {
    /**
     * This field is not final because onDestroy sets it to null, and every callback checks it
     * before use.
     */
    private WalletContract.WalletView view;

    public WalletPresenterImpl(WalletContract.WalletView view) {
        this.view = view;
    }

    @Override
    public TabAdapter createAdapter(FragmentActivity activity) {
        // The adapter uses the activity's support fragment manager, so the pages belong to the
        // activity rather than to a fragment.
        return new TabAdapter(activity.getSupportFragmentManager());
    }

    @Override
    public void attach() {
        UserRequest.post(UserRequest.body("exchangeRate"),
                new JsonCallback<BaseBean<ExchangerRateBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<ExchangerRateBean> response, int id) {
                        // The rate is shown only on a 200 reply that has data; anything else
                        // leaves the view unchanged.
                        if (view != null && response.getCode() == 200 && response.getData() != null) {
                            view.showExchangeRate(response.getData().getCoinRate());
                        }
                    }

                    // A failed rate request is ignored, and the view keeps whatever rate it
                    // already shows.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    @Override
    public void getData() {
        // The user name is read on each call, so the request follows the current login; the cast
        // assumes the stored value is a String.
        String userName = (String) AppContext.getInstance().getParam("userName");
        UserRequest.post(UserRequest.body("walletInfo", "username", userName),
                new JsonCallback<BaseBean<WallerBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<WallerBean> response, int id) {
                        if (view == null) {
                            return;
                        }
                        // A 200 reply without data counts as a failure and shows the server's
                        // message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showWalletInfo(response.getData());
                        } else {
                            view.showError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (view != null) {
                            view.showError("获取数据失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    /** The wallet's pages, built once: coins, money and withdrawals. */
    public static class TabAdapter extends FragmentPagerAdapter {
        /**
         * Titles match the pages by position: coins, money, withdrawal history.
         */
        private static final String[] TITLES = {"金币", "零钱", "提现记录"};
        /**
         * The pages are created with the adapter and returned for their positions, so each adapter
         * keeps one instance of each page.
         */
        private final Fragment[] pages = {new GlodFragment(), new MoneyFragment(), new FforwardHistoryFragment()};

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
