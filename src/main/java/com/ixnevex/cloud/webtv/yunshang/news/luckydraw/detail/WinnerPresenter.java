/*
 * Fetches one page of prize records for a phone number and sends the outcome to one WinnerView
 * call. Whether the page follows the ones shown is decided from lastId alone. That flag chooses
 * between the first-page states (load failure, error, empty) and lighter following-page messages.
 * It is also passed on to showWinners so the view can add rows rather than replace them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the prizes a phone number won, newest first, a page after lastId ("0" the first page).
 */
public class WinnerPresenter {
    private final WinnerContract.WinnerView view;

    public WinnerPresenter(WinnerContract.WinnerView view) {
        this.view = view;
    }

    public void loadWinners(String phone, String lastId) {
        // For example, lastId "0" gives more as false and lastId "381" gives true.
        final boolean more = !"0".equals(lastId);
        // A null phone is sent as an empty string rather than left out.
        OkHttpUtils.get().url("http://api.example/App_Lottery/winner/getList")
                .addParams("phone", phone == null ? "" : phone)
                .addParams("lastId", lastId)
                .tag(view)
                .build()
                .execute(new JsonCallback2<BaseBean<List<LuckDrawInfoBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (more) {
                            view.onLoadMoreError("加载失败！");
                        } else {
                            view.showLoadFailure("网络出错，点击重试！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<LuckDrawInfoBean>> response, int id) {
                        // A refused first page goes to showError; a refused following page only
                        // shows a toast and keeps the rows already shown.
                        if (response.getCode() != 200) {
                            if (more) {
                                view.showToast(response.getMsg());
                            } else {
                                view.showError(response.getMsg());
                            }
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            // Empty data after the first page means the end of the list; on the
                            // first page it means the number has no prizes.
                            if (more) {
                                view.showToast("没有更多了！");
                            } else {
                                view.showEmpty("暂无中奖记录");
                            }
                        } else {
                            view.showWinners(more, response.getData());
                        }
                    }
                });
    }
}
