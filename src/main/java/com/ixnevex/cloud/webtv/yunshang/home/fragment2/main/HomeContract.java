/*
 * Pairs the view and presenter of the home list tab; HomePresenterImpl is the presenter and calls
 * the view.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;

import java.util.List;

/**
 * The home list tab and its presenter.
 */
public interface HomeContract {

    interface HomeView {
        void showAdvBanner(boolean isSuc, List<AdvHomeBean> data);

        void handleEduUser(EduUserInfoBean eduUser);

        void showSecMenus(boolean isSuc, List<HomeBean.SecMenus> data);

        void showRetryState(String msg);

        /**
         * isLoadMore is true when the page goes after the current list rather than replacing it.
         */
        void showGatherList(List<GatherBean> data, boolean isLoadMore);

        /** A following page failed. */
        void onPageLoadFailed(String msg);

        void showTopBanner(boolean isSuc, List<HomeBean.TopNews> data);

        void showToast(String msg);

        /** The first page failed. */
        void onLoadFailed(String msg);
    }

    /**
     * Each request method sends one request, and its answer reaches the view asynchronously.
     */
    interface HomePresenter {
        /** The menus and top news. */
        void getConfig();

        /** The ad slots. */
        void loadConfig();

        void checkEduUser(String userName);

        /**
         * lastId and lastType name the last item shown, so the next page starts after it.
         */
        void loadNews(int page, int lastId, String lastType);

        /**
         * After this the view gets no more calls.
         */
        void onDestroy();
    }
}
