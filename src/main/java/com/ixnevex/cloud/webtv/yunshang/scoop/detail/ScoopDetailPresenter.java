/*
 * Fetches one scoop's detail with a plain GET and changes its follow state with an encrypted POST
 * to the gateway. Each outcome is reported to the view given at construction. Both requests run
 * asynchronously, and each outcome ends in one view callback. A 200 code with data present yields
 * the scoop. Any other response yields the server's message, and a failed request yields a fixed
 * retry text.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Loads one scoop, and follows or unfollows it through the encrypted gateway.
 */
public class ScoopDetailPresenter {
    static final String DETAIL_URL = "http://broke.example/Broke_News/news/getDetail";
    static final String GATEWAY_URL = "http://api.example/api";
    private final ScoopDetailContract.ScoopDetailView view;

    public ScoopDetailPresenter(ScoopDetailContract.ScoopDetailView view) {
        this.view = view;
    }

    /**
     * A null userName is sent as an empty string. Tagging the request with the view object lets it
     * be cancelled later by that tag.
     */
    public void getDetail(String userName, int id) {
        OkHttpUtils.get().url(DETAIL_URL)
                .addParams("id", id + "")
                .addParams("username", userName == null ? "" : userName)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<ScoopListBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onDetailError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<ScoopListBean> response, int id) {
                        // A 200 with no data also counts as an error, so onDetailLoaded never
                        // receives null.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onDetailLoaded(response.getData());
                        } else {
                            view.onDetailError(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Follows the scoop, or unfollows it when the user follows it already.
     */
    public void attention(String userName, int id) {
        // Gateway settings for this URL: the entry url gives the address to post to, and codeKey
        // gives the key that encrypts the body and is also handed to the response callback.
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        JSONObject json = new JSONObject();
        try {
            // The body carries the gateway action name, a fixed siteId, the app version, the user
            // and the scoop id.
            json.put("name", "brokeAttention");
            json.put("siteId", 212);
            json.put("version", MyConfig.version);
            json.put("username", userName);
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted with codeKey and posted as raw bytes labelled as UTF-8 JSON,
        // so the server never sees the plain JSON.
        OkHttpUtils.postByte().url(config.get("url"))
                .content(ApiConfig.encrypt(config.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<BaseBean<ScoopListBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onAttentionError("操作失败，请稍后重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<ScoopListBean> response, int id) {
                        // As with the detail load, data must be present; onAttentionChanged
                        // receives the scoop as the server now returns it, which the page can use
                        // to redraw the follow state.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onAttentionChanged(response.getData());
                        } else {
                            view.onAttentionError(response.getMsg());
                        }
                    }
                });
    }
}
