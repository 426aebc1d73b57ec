package com.ixnevex.cloud.webtv.yunshang.city;

import com.ixnevex.cloud.webtv.yunshang.entity.CityBean;

/**
 * The city page and its presenter.
 */
public interface CityContract {

    interface CityView {
        void onCityDataLoaded(CityBean cityBean);

        /** The server refused the page. */
        void showError(String msg);

        /** The request failed or there is no network. */
        void showEmpty(String msg);

        /** The page has no menus. */
        void showLoading(String msg);
    }
}
