/*
 * Fetches one picture set by id and section. The view gets showPictures only for a set that has at
 * least one picture, and showError in every other case.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.PictureBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads a picture set: its pictures with their texts, in order.
 */
public class PictureNewsPresenter {
    static final String PICTURES_URL = "http://api.example/App_News/news/getPictures";
    private final PictureNewsContract.PictureNewsView view;

    public PictureNewsPresenter(PictureNewsContract.PictureNewsView view) {
        this.view = view;
    }

    public void loadPictures(String id, String section) {
        // A null section is sent as an empty catalogId.
        OkHttpUtils.get().url(PICTURES_URL).addParams("id", id).addParams("catalogId", section == null ? "" : section)
                .build()
                .execute(new JsonCallback2<BaseBean<PictureBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showError("网络出错，点击重试！");
                    }

                    @Override
                    public void onResponse(BaseBean<PictureBean> response, int i) {
                        // Success needs code 200, data present and a non-empty content list. A 200
                        // reply without pictures shows a fixed empty-set text, any other code
                        // shows the server message, and a transport error shows a fixed retry
                        // text.
                        if (response.getCode() == 200 && response.getData() != null
                                && response.getData().getContent() != null && !response.getData().getContent().isEmpty()) {
                            view.showPictures(response.getData());
                        } else {
                            view.showError(response.getCode() == 200 ? "图集暂无图片！" : response.getMsg());
                        }
                    }
                });
    }
}
