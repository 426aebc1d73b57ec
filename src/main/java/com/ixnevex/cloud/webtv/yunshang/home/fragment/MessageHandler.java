/*
 * Each public method sends one GET to a fixed URL with the site id. Its callback turns the answer
 * into view calls, and for config, ads and page 1 it also stores the answer in SpUtils. Callers
 * supply the view at construction, and every answer reaches it through the same callback
 * interface.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonEduInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import storage.prefs.core.SpUtils;

/**
 * The home tab's presenter: asks for the home config (menus and top news), the home ads and the
 * feed, stores them ("home", "homeAdv", first feed page "gather") for the next start, and hands
 * them to the view. Also asks for the education account of a user.
 */
public class MessageHandler {
    /**
     * Sent as siteId with each of the four requests.
     */
    static final String SITE_ID = "212";
    static final String HOME_CONFIG_URL = "http://conf.example/App_Config/app/getHomeConfig";
    static final String HOME_ADV_URL = "http://api.example/App_Adv/adv/getList";
    static final String GATHER_URL = "http://api.example/App_News/home/getGather";
    static final String EDU_USER_URL = "http://edu.example/App_Edu/user/getInfo";
    private static final String NET_ERROR = "网络异常，请检查网络后重试";
    private final ChatItemClickListener.NewsListView view;

    public MessageHandler(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    /** Asks for the menus and the top news. */
    public void getConfig() {
        OkHttpUtils.get().url(HOME_CONFIG_URL)
                .addParams("siteId", SITE_ID)
                .build()
                .execute(new JsonCallback2<BaseBean<HomeBean>>(new ResponseParser()) {
                    // A failed config request makes no view call, so whatever the view shows
                    // stays.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseBean<HomeBean> response, int id) {
                        // A non-200 code or null data only shows the server message; nothing is
                        // stored.
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.showToast(response.getMsg());
                            return;
                        }
                        // Stored before it is shown, then passed to setHomeBean.
                        SpUtils.put("home", response.getData());
                        setHomeBean(response.getData());
                    }
                });
    }

    /** Asks for the ads of the home ad banner. */
    public void refreshConfig() {
        OkHttpUtils.get().url(HOME_ADV_URL)
                .addParams("siteId", SITE_ID)
                .addParams("position", "home")
                .build()
                .execute(new JsonCallback2<JsonHomeAdv>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // A non-200 answer is neither stored nor shown.
                        if (response.getCode() != 200) {
                            return;
                        }
                        // Stored even when its list is empty or null, so has is false and that
                        // list is passed on unchanged.
                        SpUtils.put("homeAdv", response);
                        boolean has = response.getData() != null && !response.getData().isEmpty();
                        view.showAdvBanner(has, response.getData());
                    }
                });
    }

    /**
     * Asks for one page of the feed. Page 1 replaces the feed and is stored; a later page goes on
     * after the item lastType/lastId.
     */
    public void loadData(final int page, int lastId, String lastType) {
        // lastId and lastType are sent for every page, page 1 included.
        OkHttpUtils.get().url(GATHER_URL)
                .addParams("siteId", SITE_ID)
                .addParams("page", String.valueOf(page))
                .addParams("lastId", String.valueOf(lastId))
                .addParams("lastType", lastType)
                .build()
                .execute(new JsonCallback2<JsonGather>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A first page without a stored one has nothing to show but the error.
                        if (page == 1 && !SpUtils.contains("gather")) {
                            view.showLoadError(NET_ERROR);
                        } else {
                            view.onRequestError(NET_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(JsonGather response, int id) {
                        // The same split as onError, but with the server's message.
                        if (response.getCode() != 200 || response.getData() == null) {
                            if (page == 1 && !SpUtils.contains("gather")) {
                                view.showLoadError(response.getMsg());
                            } else {
                                view.onRequestError(response.getMsg());
                            }
                        } else if (response.getData().isEmpty()) {
                            // An empty first page shows the retry state. An empty later page, for
                            // example page 3, reports that there is no more content.
                            if (page == 1) {
                                view.showRetryState("暂无内容");
                            } else {
                                view.onRequestError("没有更多内容了");
                            }
                        } else {
                            if (page == 1) {
                                // Only page 1 is stored, so the stored feed is always a first
                                // page.
                                SpUtils.put("gather", response);
                            }
                            view.showGatherList(response.getData(), page > 1);
                        }
                    }
                });
    }

    /** Asks for the education account of the user, for the education entry. */
    public void queryEduUser(String userName) {
        OkHttpUtils.get().url(EDU_USER_URL)
                .addParams("siteId", SITE_ID)
                .addParams("username", userName)
                .build()
                .execute(new JsonCallback2<JsonEduInfo>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failure of this request shows the network message as a toast.
                        view.showToast(NET_ERROR);
                    }

                    @Override
                    public void onResponse(JsonEduInfo response, int id) {
                        if (response.getCode() != 200 || response.getData() == null) {
                            view.showToast(response.getMsg());
                            return;
                        }
                        // Only a 200 answer with data reaches handleEduUser.
                        view.handleEduUser(response.getData());
                    }
                });
    }

    /** Shows the menus and the top news of a home config. */
    public void setHomeBean(HomeBean homeBean) {
        // Null or empty lists give false, and the list itself is still passed as it is. getConfig
        // calls this after storing, and callers may also pass a HomeBean of their own.
        boolean hasMenus = homeBean.getSecMenus() != null && !homeBean.getSecMenus().isEmpty();
        view.showMenus(hasMenus, homeBean.getSecMenus());
        boolean hasTop = homeBean.getTopNews() != null && !homeBean.getTopNews().isEmpty();
        view.showTopBanner(hasTop, homeBean.getTopNews());
    }
}
