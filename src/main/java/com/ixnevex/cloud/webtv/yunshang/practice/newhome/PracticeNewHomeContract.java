/*
 * Callbacks the portal presenter uses to hand its page the banner news, the counters, the menus,
 * the user's volunteer record and any error message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import java.util.List;

/**
 * The portal page and its presenter.
 */
public interface PracticeNewHomeContract {
    interface View2 {
        void showBanner(List<NewsBean> a);
        void showHomeData(PracticeNewHomeBean a);
        void showMenu(PracticeHomeMenuListBean a);
        void showError(String a);
        /**
         * Called when banner news fails to load, in place of showError, so that failure gives no
         * error message.
         */
        void hideEmptyBanners();
        void setVolunteerStatus(PracticeIsVolunteerBean a);
    }
}
