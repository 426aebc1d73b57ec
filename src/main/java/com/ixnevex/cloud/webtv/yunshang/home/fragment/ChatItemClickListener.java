/*
 * Declares the callbacks that the home tab's MessageHandler calls with its answers.
 * HomePresenterImpl implements them and forwards each one under its own view's names.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;

import java.util.List;

/**
 * Contract of the home tab: its header (top banner, ad banner, menu grid) and its paged feed.
 */
public interface ChatItemClickListener {

    interface NewsListView {
        void showAdvBanner(boolean isOpen, List<AdvHomeBean> advertiseBeanList);

        void handleEduUser(EduUserInfoBean eduUser);

        void showMenus(boolean has, List<HomeBean.SecMenus> secMenus);

        void showRetryState(String message);

        /**
         * appendToEnd is false for page 1, which replaces the list, and true for later pages.
         */
        void showGatherList(List<GatherBean> lists, boolean appendToEnd);

        /**
         * Used for a later page, or for a failed first page when one is already stored.
         */
        void onRequestError(String tip);

        void showTopBanner(boolean show, List<HomeBean.TopNews> topNews);

        void showToast(String message);

        /**
         * Used only when the first page fails and none is stored, so nothing is on screen.
         */
        void showLoadError(String message);
    }
}
