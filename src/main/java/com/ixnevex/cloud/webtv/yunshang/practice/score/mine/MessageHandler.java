/*
 * Serves the volunteer centre: loads a profile, fetches an upload token for a new avatar and
 * records the avatar's URL. Every outcome goes to one MineContract.MineView; a second constructor
 * adapts the older ChatItemClickListener.NewsListView to it, so both screens share this logic. The
 * token request calls OkHttp directly instead of PracticeRequest, so it checks the response code
 * itself. The token comes first and the URL later; this class does not enforce that order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The volunteer centre's presenter: the profile, an upload token for a new avatar, and the new
 * avatar's URL.
 */
public class MessageHandler {
    /**
     * Holds the sole callback target; with the older constructor it is the adapter, not the older
     * screen itself.
     */
    private final MineContract.MineView view;

    public MessageHandler(MineContract.MineView view) {
        this.view = view;
    }

    /**
     * Wraps the older view in a MineView whose methods each forward to one renamed method of it,
     * so the presenter code below never branches on which screen it serves.
     */
    public MessageHandler(final ChatItemClickListener.NewsListView old) {
        this(new MineContract.MineView() {
            public void showVolunteerDetail(PracticeVolunteerDetailBean detail) {
                old.showDetail(detail);
            }

            public void showLoadError(String msg) {
                old.showError(msg);
            }

            public void uploadHeadImages(UpTokenBean token, boolean isHead) {
                old.onTokenLoaded(token, isHead);
            }

            public void onUploadResult(boolean success) {
                old.onFlagChanged(success);
            }

            public void showErrorToast(String msg) {
                old.onMessageA(msg);
            }

            public void onErrorAndReload(String msg) {
                old.onMessageB(msg);
            }
        });
    }

    public void loadVolunteerDetail(String volId) {
        PracticeRequest.get("volunteerDetail", view, new PracticeRequest.Result<PracticeVolunteerDetailBean>() {
            @Override
            public void onSuccess(PracticeVolunteerDetailBean data) {
                view.showVolunteerDetail(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoadError(msg);
            }
        }, "volId", volId);
    }

    /**
     * isHead is not sent; it is carried unchanged to uploadHeadImages so the view knows what the
     * token is for.
     */
    public void requestUpToken(final boolean isHead) {
        // The view is set as the OkHttp request tag, and siteId is always the fixed value shown.
        OkHttpUtils.get().url(MyConfig.UPLOAD_TOKEN).addParams("siteId", "212").tag(view).build()
                .execute(new JsonCallback2<BaseBean<UpTokenBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error shows a fixed message and drops the exception's
                        // details.
                        view.showErrorToast("上传头像出错");
                    }

                    @Override
                    public void onResponse(BaseBean<UpTokenBean> response, int id) {
                        // A token counts only with code 200 and non-null data; a 200 with null
                        // data falls through to the toast with the server's message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.uploadHeadImages(response.getData(), isHead);
                        } else {
                            view.showErrorToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the volume ID and uploaded URL under the names "volId" and "logo".
     */
    public void updateHeadImage(String volId, String url) {
        PracticeRequest.get("updateHead", view, new PracticeRequest.Result<String>() {
            @Override
            public void onSuccess(String data) {
                // Success passes the returned string to onErrorAndReload, while failure goes to
                // onUploadResult(false) with the message dropped.
                view.onErrorAndReload(data);
            }

            @Override
            public void onFailure(String msg) {
                view.onUploadResult(false);
            }
        }, "volId", volId, "logo", url);
    }
}
