/*
 * Callbacks that UserPresenter calls with the server's answers; showError carries either the
 * server's message or a fixed network-error text.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;

import java.util.List;

public interface UserContract {
    interface View {
        void showIntegralInfo(IntegralUserInfoBean integralUserInfo);

        void onExchangeRate(ExchangerRateBean data);

        void showError(String msg);

        /** The invite code was accepted. */
        void onInviteCommitted(String msg);

        /** The invite code was refused or not sent. */
        void onInviteSubmitted(String msg);

        /**
         * Gets null when the banner request fails or answers with a code other than 200, so an
         * implementation must handle null.
         */
        void showAdvBanner(List<LuckDrawAdvBean> data);

        void onPageRefresh();
    }
}
