/*
 * Fetches one live channel, with its programme list, by id from DETAIL_URL and passes the
 * ProgramBean to the view, or an error message. LiveRadioActivity and LiveVideoActivity both use
 * it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a live channel with its programme list; opening it counts a view.
 */
public class LiveProgramPresenter {
    static final String DETAIL_URL = "http://conf.example/Live_Center/program/getDetail";
    private final LiveProgramContract.View view;

    public LiveProgramPresenter(LiveProgramContract.View view) {
        this.view = view;
    }

    public void loadProgram(String id) {
        // A null id is sent as an empty string. The request has no tag.
        OkHttpUtils.get().url(DETAIL_URL).addParams("id", id == null ? "" : id).build()
                .execute(new JsonCallback2<BaseBean<ProgramBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request shows a fixed retry prompt, not the server's message.
                        view.showError("加载失败，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<ProgramBean> response, int i) {
                        // Success needs both a 200 code and a body; a 200 reply without data shows
                        // the server's message as the error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showProgram(response.getData());
                        } else {
                            view.showError(response.getMsg());
                        }
                    }
                });
    }
}
