/*
 * Drives the portal page with four independent requests sent through PracticeRequest.get, each
 * under its own key with its arguments as alternating name and value strings. Each result goes
 * straight to the matching View2 callback; the presenter keeps no state beyond the view, so the
 * calls may run in any order and be repeated to refresh. Failures surface through showError,
 * except banner news, whose failure only hides the banners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import java.util.List;

/**
 * Loads the portal: the user's volunteer record, the menus, the counters and the banner news.
 */
public class PracticeNewHomePresenter {
    private final PracticeNewHomeContract.View2 view;

    public PracticeNewHomePresenter(PracticeNewHomeContract.View2 view) {
        this.view = view;
    }

    /**
     * The user name is the only argument, so the status is looked up per user rather than per
     * institution.
     */
    public void loadVolunteerStatus(String userName) {
        PracticeRequest.get("volunteerStatus", view, new PracticeRequest.Result<PracticeIsVolunteerBean>() {
            @Override
            public void onSuccess(PracticeIsVolunteerBean data) {
                view.setVolunteerStatus(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "userName", userName);
    }

    public void loadMenu() {
        PracticeRequest.get("homeMenu", view, new PracticeRequest.Result<PracticeHomeMenuListBean>() {
            @Override
            public void onSuccess(PracticeHomeMenuListBean data) {
                view.showMenu(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Sends instId and userName together, so the counters can depend on both the institution and
     * the user.
     */
    public void loadHomeData(String instId, String userName) {
        PracticeRequest.get("homeData", view, new PracticeRequest.Result<PracticeNewHomeBean>() {
            @Override
            public void onSuccess(PracticeNewHomeBean data) {
                view.showHomeData(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        }, "instId", instId, "userName", userName);
    }

    /**
     * Failure does not report an error: the message is dropped and hideEmptyBanners is called, so
     * a banner catalog that cannot load just disappears.
     */
    public void loadBannerNews(String catalogId) {
        PracticeRequest.get("news", view, new PracticeRequest.Result<List<NewsBean>>() {
            @Override
            public void onSuccess(List<NewsBean> data) {
                view.showBanner(data);
            }

            @Override
            public void onFailure(String msg) {
                view.hideEmptyBanners();
            }
        }, "catalogId", catalogId);
    }
}
