package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;

/**
 * The coin exchange screen and its presenter.
 */
public interface ExchangeGoldContract {

    interface ExchangeGoldView {
        void showUserInfo(IntegralUserInfoBean dataBean);

        void showFailure(String failure);

        void showMessage(String message);

        void onExchangeSuccess();
    }

    interface ExchangeGoldPresenter {
        /** Loads the user's coins and the coin rate. */
        void attach();

        void exchange(String coins);

        void onDestroy();
    }
}
