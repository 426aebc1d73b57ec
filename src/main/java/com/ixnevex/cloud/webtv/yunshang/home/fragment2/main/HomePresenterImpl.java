/*
 * Adapts MessageHandler to HomeContract. The constructor builds an anonymous NewsListView relay
 * that MessageHandler calls with every answer, and the relay forwards each call to the HomeView
 * under its matching name. Presenter methods map one to one onto MessageHandler requests.
 * onDestroy sets a flag that every relay method checks first.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.EduUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.ChatItemClickListener;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.MessageHandler;

import java.util.List;

/**
 * The home list tab's presenter: the home tab's requests (home.fragment.MessageHandler), told to
 * this tab under its own names until the tab is destroyed.
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {
    private final MessageHandler handler;
    /**
     * Kept so that the handler's callbacks pass through a single place able to drop them.
     */
    private final ChatItemClickListener.NewsListView relay;
    /** After onDestroy answers still arriving are dropped. */
    private boolean destroyed;

    public HomePresenterImpl(final HomeContract.HomeView view) {
        // Three names differ: showMenus becomes showSecMenus, onRequestError becomes
        // onPageLoadFailed, and showLoadError becomes onLoadFailed.
        relay = new ChatItemClickListener.NewsListView() {
            @Override
            public void showAdvBanner(boolean isOpen, List<AdvHomeBean> list) {
                // Each relay method returns before touching the view once the tab is destroyed.
                if (destroyed) {
                    return;
                }
                view.showAdvBanner(isOpen, list);
            }

            @Override
            public void handleEduUser(EduUserInfoBean eduUser) {
                if (destroyed) {
                    return;
                }
                view.handleEduUser(eduUser);
            }

            @Override
            public void showMenus(boolean has, List<HomeBean.SecMenus> secMenus) {
                if (destroyed) {
                    return;
                }
                view.showSecMenus(has, secMenus);
            }

            @Override
            public void showRetryState(String message) {
                if (destroyed) {
                    return;
                }
                view.showRetryState(message);
            }

            @Override
            public void showGatherList(List<GatherBean> lists, boolean appendToEnd) {
                if (destroyed) {
                    return;
                }
                view.showGatherList(lists, appendToEnd);
            }

            @Override
            public void onRequestError(String tip) {
                if (destroyed) {
                    return;
                }
                view.onPageLoadFailed(tip);
            }

            @Override
            public void showTopBanner(boolean show, List<HomeBean.TopNews> topNews) {
                if (destroyed) {
                    return;
                }
                view.showTopBanner(show, topNews);
            }

            @Override
            public void showToast(String message) {
                if (destroyed) {
                    return;
                }
                view.showToast(message);
            }

            @Override
            public void showLoadError(String message) {
                if (destroyed) {
                    return;
                }
                view.onLoadFailed(message);
            }
        };
        // The handler is given the relay, never the view, so every answer passes the destroyed
        // check.
        handler = new MessageHandler(relay);
    }

    @Override
    public void getConfig() {
        handler.getConfig();
    }

    @Override
    public void loadConfig() {
        // refreshConfig loads the home ad banner.
        handler.refreshConfig();
    }

    @Override
    public void checkEduUser(String userName) {
        handler.queryEduUser(userName);
    }

    @Override
    public void loadNews(int page, int lastId, String lastType) {
        handler.loadData(page, lastId, lastType);
    }

    @Override
    public void onDestroy() {
        // Requests already sent still finish, and MessageHandler still stores their answers in
        // SpUtils; only the view calls are dropped.
        destroyed = true;
    }
}
