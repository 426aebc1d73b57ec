/*
 * Requests the circle notices for the user name in AppContext after a given last id, and hands the
 * list or a load error to the view. type is not sent to the server; it is passed straight back
 * with the result so the view can tell a first page from a following one.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.notice;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleNoticeBean;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The circle notices to the logged-in user, newest first after the last id shown.
 */
public class NoticePresenter {
    private final ChatItemClickListener.NewsListView view;

    public NoticePresenter(ChatItemClickListener.NewsListView view) {
        this.view = view;
    }

    /** @param type 0 for a first page, 1 for a following one */
    public void loadNotices(int lastId, final int type) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleNotices", "username", AppContext.getInstance().getParam("userName"), "lastId", lastId),
                new JsonCallback<BaseBean<List<CircleNoticeBean>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onResponse(BaseBean<List<CircleNoticeBean>> response, int id) {
                        // On code 200 the data goes to the view as it is, null or empty included.
                        // Every other code and every network failure call the same showLoadError,
                        // which carries no message.
                        if (response.getCode() == 200) {
                            view.showNotices(response.getData(), type);
                        } else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError();
                    }
                });
    }
}
