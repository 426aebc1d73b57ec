/*
 * Requests an upload token and publishes a class notice as two separate calls with no shared
 * state. The token request sends no parameters and reports through the token callbacks, while
 * publish reports through onPublishSuccess or onError.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.publish;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.education.EduRequest;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Asks for an upload token, and publishes a notice with its pictures' URLs joined by ",".
 */
public class EduClassPublishPresenter {
    private final EduClassPublishContract.PublishView view;

    public EduClassPublishPresenter(EduClassPublishContract.PublishView view) {
        this.view = view;
    }

    /**
     * isClick is never sent to the server. It is final so the anonymous callback can capture it
     * and hand it back to whichever callback answers.
     */
    public void requestUpToken(final boolean isClick) {
        EduRequest.get("common/getUpToken", new EduRequest.Callback<BaseBean<UpTokenBean>>() {
            @Override
            protected void onSuccess(BaseBean<UpTokenBean> response) {
                view.onTokenReceived(response.getData(), isClick);
            }

            @Override
            protected void onFailure(String message) {
                // A failed token request is reported as an upload failure, and its message is not
                // passed on.
                view.onUploadFailed(isClick);
            }
        });
    }

    /**
     * pics is sent exactly as given, so building the comma-joined list is the caller's job.
     */
    public void publish(String userName, String title, String content, String pics) {
        EduRequest.get("notice/publish", new EduRequest.Callback<BaseBean<Object>>() {
            @Override
            protected void onSuccess(BaseBean<Object> response) {
                view.onPublishSuccess(response.getMsg());
            }

            @Override
            protected void onFailure(String message) {
                view.onError(message);
            }
        }, "username", userName, "title", title, "content", content, "pics", pics);
    }
}
