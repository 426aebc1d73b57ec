/*
 * getConfig fetches the app config as raw JSON and parses data twice: into an AppConfigBean, and
 * key by key into the app's config map through saveParams. It then stores the bean and notifies
 * the view, and any failure on the way ends in onConfigFailed. start separately asks whether the
 * service is under maintenance and calls onUpkeep only on a true answer.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsStyleBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import storage.prefs.core.SpUtils;

/**
 * The start screen's presenter: fetches the app config, stores it ("config" in the store, its
 * params in the app's params) and asks whether the service is under maintenance.
 */
public class MessageHandler {
    static final String CONFIG_URL = "http://conf.example/App_Config/app/getConfig";
    static final String UPKEEP_URL = "http://conf.example/App_Config/app/upkeep";
    private final MainContract.MainView view;

    public MessageHandler(MainContract.MainView view) {
        this.view = view;
    }

    public void getConfig() {
        // The app version is sent along with the site id.
        OkHttpUtils.get().url(CONFIG_URL)
                .addParams("siteId", "212")
                .addParams("version", MyConfig.version)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onConfigFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // optInt gives 0 for a missing code, which fails like any code other
                            // than 200.
                            if (json.optInt("code") != 200) {
                                view.onConfigFailed();
                                return;
                            }
                            // getJSONObject throws when data is missing or not an object, and the
                            // catch reports failure.
                            JSONObject data = json.getJSONObject("data");
                            AppConfigBean bean = new Gson().fromJson(data.toString(), AppConfigBean.class);
                            // Params are saved before the bean is stored and the view is told, so
                            // they are ready in onConfigLoaded. If saveParams throws, nothing is
                            // stored and the view gets onConfigFailed.
                            saveParams(data.optJSONObject("params"));
                            SpUtils.put("config", bean);
                            view.onConfigLoaded(bean);
                        } catch (Exception e) {
                            view.onConfigFailed();
                        }
                    }
                });
    }

    /**
     * Puts each param as the type its readers cast to: numbers as Integer, switches as the
     * strings they are sent as, and the list styles as NewsStyleBean.
     */
    private void saveParams(JSONObject params) throws Exception {
        // optJSONObject gives null when params is missing or not an object; then nothing is saved.
        if (params == null) {
            return;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values go in as org.json parsed them. Only styleBeanList is converted, for example a
            // JSON array of styles into a List of NewsStyleBean.
            Object value = params.get(key);
            if ("styleBeanList".equals(key)) {
                List<NewsStyleBean> styles = new Gson().fromJson(value.toString(), new TypeToken<List<NewsStyleBean>>() {
                }.getType());
                value = styles;
            }
            AppContext.getInstance().getConfigMap().put(key, value);
        }
    }

    /**
     * Asks whether the service is under maintenance; the start goes on unless it is.
     */
    public void start() {
        OkHttpUtils.get().url(UPKEEP_URL)
                .addParams("siteId", "212")
                .build()
                .execute(new StringCallback() {
                    // A failed check calls nothing, so the start is not held up.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Missing data throws and is only printed. A missing upkeep flag reads
                            // as false, so the start goes on.
                            if (new JSONObject(response).getJSONObject("data").optBoolean("upkeep")) {
                                view.onUpkeep();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
