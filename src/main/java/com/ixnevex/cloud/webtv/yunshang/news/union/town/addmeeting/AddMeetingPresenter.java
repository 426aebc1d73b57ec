/*
 * Makes two independent requests for the meeting-note form: one fetches an upload token for the
 * note's pictures, the other publishes the note. requestToken carries the caller's needSubmit flag
 * through to onTokenReceived or onUploadFailed. That lets the view tell a token fetched only to
 * prepare from one that should be followed by a submit. publish reports either a success message
 * or a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Gets the upload token for the note's pictures, and publishes a note to a meeting room.
 */
public class AddMeetingPresenter {
    public static final String PUBLISH_URL = "http://api.example/App_News/meeting/publish";
    private final AddMeetingContract.AddMeetingView view;

    public AddMeetingPresenter(AddMeetingContract.AddMeetingView view) {
        this.view = view;
    }

    /**
     * needSubmit is never sent to the server; the callback captures it and hands it back unchanged
     * on every outcome. A 200 without data counts as a failure, just like a network error.
     */
    public void requestToken(final boolean needSubmit) {
        OkHttpUtils.get().url(MyConfig.UPLOAD_TOKEN)
                .addParams("siteId", "212")
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<UpTokenBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onUploadFailed(needSubmit);
                    }

                    @Override
                    public void onResponse(BaseBean<UpTokenBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onTokenReceived(response.getData(), needSubmit);
                        } else {
                            view.onUploadFailed(needSubmit);
                        }
                    }
                });
    }

    /**
     * @param type "1" text only, "2" with pictures
     * @param urls the pictures' addresses, comma separated, or null
     */
    public void publish(String roomId, String content, String type, String urls) {
        // urls falls back to an empty value when null, so a text-only note can pass null, while
        // content and type are sent as given.
        OkHttpUtils.get().url(PUBLISH_URL)
                .addParams("id", String.valueOf(roomId))
                .addParams("content", content)
                .addParams("type", type)
                .addParams("urls", urls == null ? "" : urls)
                .tag(view).build()
                .execute(new JsonCallback2<BaseBean<Object>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("发布失败，请重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Only code 200 counts as published. Any other code shows the server's
                        // message as a toast, and a failed request shows a fixed message instead.
                        if (response.getCode() == 200) {
                            view.onPublishSuccess(response.getMsg());
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }
                });
    }
}
