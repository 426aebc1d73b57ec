/*
 * Drives an offline campaign screen through separate GETs on one base URL, each tagged with the
 * view. They cover a visit count that has no effect on the view, the detail for the current user,
 * a page of comments and the album. Each of the last three ends in either a success call or a
 * fallback call on the view. Comments are sent through ActRequest's encrypted gateway instead. The
 * presenter keeps no state apart from the view, so the requests can be made in any order, and
 * their answers can arrive in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.activity.ActRequest;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads an offline campaign (its detail as the user sees it, comments and album) and sends a
 * comment on it.
 */
public class OffLineCampaignPresenter {
    static final String URL = "http://api.example/act/campaign/";
    private final OffLineCampaignContract.OffLineCampaignView view;

    public OffLineCampaignPresenter(OffLineCampaignContract.OffLineCampaignView view) {
        this.view = view;
    }

    public void start() {
        view.init();
    }

    /** Counts the visit of the campaign. */
    public void loadCampaign(String id) {
        // Both callbacks are empty, so neither a failed count nor the server's answer reaches the
        // view.
        OkHttpUtils.get().url(URL + "hit").addParams("id", id).tag(view).build()
                .execute(new JsonCallback2<BaseBean<String>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int i) {
                    }
                });
    }

    public void loadDetail(String id) {
        // A null userName (nothing stored in AppContext) is sent as an empty string, so the
        // request is still made when no name is stored.
        Object user = AppContext.getInstance().getParam("userName");
        OkHttpUtils.get().url(URL + "getDetail").addParams("id", id)
                .addParams("userName", user == null ? "" : user.toString()).tag(view).build()
                .execute(new JsonCallback2<BaseBean<OffLineCampaignDetailBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showLoadError();
                    }

                    @Override
                    public void onResponse(BaseBean<OffLineCampaignDetailBean> response, int i) {
                        // The answer needs both a 200 code and data. A 200 with null data shows
                        // the load error, the same as a network failure.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showDetail(response.getData());
                        } else {
                            view.showLoadError();
                        }
                    }
                });
    }

    public void loadComments(String id, String page, String campaignId, String type) {
        // The server is queried by campaignId and page. A null type goes out as an empty string.
        OkHttpUtils.get().url(URL + "getComments").addParams("id", campaignId).addParams("page", page)
                .addParams("type", type == null ? "" : type).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<CampaignCommentBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.showNoComments();
                    }

                    @Override
                    public void onResponse(BaseBean<List<CampaignCommentBean>> response, int i) {
                        // A 200 with a null or empty list shows the no-comments state, the same as
                        // a network failure, so the view cannot tell the two apart.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showComments(response.getData());
                        } else {
                            view.showNoComments();
                        }
                    }
                });
    }

    public void loadAlbums(String id) {
        OkHttpUtils.get().url(URL + "getAlbums").addParams("id", id).tag(view).build()
                .execute(new JsonCallback2<BaseBean<List<OffLineCampaignAlbumsBean>>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.hideAlbums();
                    }

                    @Override
                    public void onResponse(BaseBean<List<OffLineCampaignAlbumsBean>> response, int i) {
                        // A network failure, a non-200 code or an empty album all hide the album
                        // section instead of showing an error.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showAlbums(response.getData());
                        } else {
                            view.hideAlbums();
                        }
                    }
                });
    }

    /**
     * Posts the campaignComment request with field names and values alternating. userName and
     * headicon are read from AppContext at send time, so the comment carries whatever is stored at
     * that moment.
     */
    public void sendComment(String nickName, String comment, String id, String type) {
        // The callback is given ActRequest.codeKey(), which is the codeKey entry of the same
        // gateway config the post uses.
        ActRequest.post(new JsonCallback<BaseBean<String>>(new ResponseParser(), ActRequest.codeKey()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onCommentFailed();
            }

            @Override
            public void onResponse(BaseBean<String> response, int i) {
                // Only code 200 counts as sent. Any other code, or a network error, calls
                // onCommentFailed.
                if (response.getCode() == 200) {
                    view.onCommentSuccess();
                } else {
                    view.onCommentFailed();
                }
            }
        }, "campaignComment", "id", id, "type", type, "userName", AppContext.getInstance().getParam("userName"),
                "nickName", nickName, "headIcon", AppContext.getInstance().getParam("headicon"), "comment", comment);
    }
}
