/*
 * Publishes a scoop in three steps: start fetches an upload token, commit uploads any local files
 * with it, and publish posts the form with the file addresses to an encrypted gateway. commit
 * expects the token and prefix that start delivered through onTokenSuccess. Every failure reports
 * a message through onCommitError and then calls restoreCommit, so the form can be submitted
 * again. requestCoin is a separate encrypted request that reports only through the coin callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.ApiConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Publishes a scoop: fetches the upload token, uploads the picked files, then sends the form
 * through the encrypted gateway; and asks for the publishing reward.
 */
public class ScoopAddPresenter {
    /**
     * Passed to ApiConfig.getConfig, whose result supplies both the URL actually posted to and the
     * key used for the body and handed to the reply's callback.
     */
    static final String GATEWAY_URL = "http://api.example/api";
    static final String INTEGRAL_URL = "http://integral.example/api";
    private final ScoopAddContract.ScoopAddView view;

    public ScoopAddPresenter(ScoopAddContract.ScoopAddView view) {
        this.view = view;
    }

    /**
     * Fetches the upload token the form needs before it can commit.
     */
    public void start() {
        OkHttpUtils.get().url(MyConfig.UPLOAD_TOKEN)
                .addParams("siteId", "212")
                .build()
                .execute(new JsonCallback2<BaseBean<UpTokenBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCommitError("上传凭证获取失败，请稍后重试！");
                        // A token failure is reported as a commit failure, because the commit path
                        // that uploads files needs this token.
                        view.restoreCommit();
                    }

                    @Override
                    public void onResponse(BaseBean<UpTokenBean> response, int id) {
                        if (response.getCode() == 200) {
                            view.onTokenSuccess(response.getData());
                        } else {
                            view.onCommitError(response.getMsg());
                            view.restoreCommit();
                        }
                    }
                });
    }

    /**
     * Uploads the files (pictures, or the recording of an audio scoop) and then publishes the scoop
     * with their addresses.
     *
     * @param anonymous "0" anonymous, "1" under the user's nick name
     * @param type      "0" text and pictures, "1" video, "2" audio
     * @param plateId   the topic
     * @param filePaths the local files, or null
     */
    public void commit(final String anonymous, final String title, final String content, final String type,
                       final String nickName, final String plateId, final String userName, final String head,
                       final String audioDuration, final String contact, final String location,
                       List<String> filePaths, int fileCount, String uptoken, String prefix) {
        // With nothing to upload, the form is published at once with an empty address list, and
        // the token and prefix go unused.
        if (filePaths == null || filePaths.isEmpty()) {
            publish(anonymous, title, content, type, nickName, plateId, userName, head, audioDuration, contact,
                    location, new ArrayList<String>());
            return;
        }
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            UploadBean bean = new UploadBean();
            // Index and position both take the file's place in the picked list, e.g. the third
            // path gets 2 for both.
            bean.setIndex(i);
            bean.setPostion(i);
            bean.setPath(filePaths.get(i));
            // Audio scoops (type "2") upload as kind 2, and every other type as kind 1.
            bean.setType("2".equals(type) ? 2 : 1);
            uploadBeans.add(bean);
        }
        // Progress, success with the uploaded beans, or failure for the whole list all come back
        // through this one callback.
        QiniuUploader.getInstance().upload(uploadBeans, uptoken, prefix, new UploadCallback() {
            @Override
            public void onFailure() {
                view.onCommitError("文件上传失败！");
                view.restoreCommit();
            }

            @Override
            public void onSuccess(List<UploadBean> list) {
                List<String> urls = new ArrayList<>();
                for (UploadBean bean : list) {
                    // The addresses are collected in the order of the uploader's returned list,
                    // and the server receives them in that order.
                    urls.add(bean.getUrl());
                }
                publish(anonymous, title, content, type, nickName, plateId, userName, head, audioDuration,
                        contact, location, urls);
            }

            @Override
            public void onProgress(double progress) {
                // Narrowed to float because the view takes a fraction from 0 to 1.
                view.onUploadProgress((float) progress);
            }
        });
    }

    private void publish(String anonymous, String title, String content, String type, String nickName,
                         String plateId, String userName, String head, String audioDuration, String contact,
                         String location, List<String> urls) {
        // Fetched for each request, so the URL and key below always come from the same config.
        Map<String, String> config = ApiConfig.getConfig(GATEWAY_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("name", "addBrokeNews");
            json.put("siteId", 212);
            json.put("version", MyConfig.version);
            json.put("username", userName);
            json.put("nickName", nickName);
            json.put("head", head);
            json.put("anonymous", anonymous);
            json.put("title", title);
            json.put("content", content);
            json.put("type", type);
            json.put("plateId", plateId);
            json.put("audioDuration", audioDuration);
            json.put("contact", contact);
            json.put("location", location);
            // The address list is sent as a JSON array, which is empty when no files were picked.
            json.put("urls", new JSONArray(urls));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted with the config's key and posted as raw bytes. The same key
        // goes to the callback that reads the reply.
        OkHttpUtils.postByte().url(config.get("url"))
                .content(ApiConfig.encrypt(config.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<BaseBean<ScoopListBean>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCommitError("提交失败，请稍后重试！");
                        view.restoreCommit();
                    }

                    @Override
                    public void onResponse(BaseBean<ScoopListBean> response, int id) {
                        // Only code 200 counts as published. Any other code shows the server's
                        // message and re-enables commit.
                        if (response.getCode() == 200) {
                            view.onCommitSuccess("发布成功！");
                        } else {
                            view.onCommitError(response.getMsg());
                            view.restoreCommit();
                        }
                    }
                });
    }

    /**
     * Asks for the gold coins a published scoop earns.
     */
    public void requestCoin(String userName) {
        // Follows the same encrypted path as publish, but goes to the integral gateway.
        Map<String, String> config = ApiConfig.getConfig(INTEGRAL_URL);
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 212);
            json.put("version", MyConfig.version);
            json.put("name", "gainCoin");
            json.put("username", userName);
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url(config.get("url"))
                .content(ApiConfig.encrypt(config.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<JsonCoin>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCoinError("金币获取失败");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        // Coin results go only to the coin callbacks, and restoreCommit is not
                        // called here.
                        if (response.getCode() == 200) {
                            view.onCoinSuccess(response.getData());
                        } else {
                            view.onCoinError(response.getMsg());
                        }
                    }
                });
    }
}
