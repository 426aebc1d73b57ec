package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import androidx.fragment.app.FragmentActivity;

import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;

/**
 * The wallet screen and its presenter.
 */
public interface WalletContract {

    interface WalletView {
        void showError(String error);

        void showWalletInfo(WallerBean wallerBean);

        void showExchangeRate(int coinRate);
    }

    interface WalletPresenter {
        /** The wallet's pages: coins (page 0, a GlodFragment), money and withdrawals. */
        WalletPresenterImpl.TabAdapter createAdapter(FragmentActivity activity);

        /** Loads the coin rate. */
        void attach();

        /** Loads the balances and the first page of the coin history. */
        void getData();

        void onDestroy();
    }
}
