/*
 * Loads the shield list and changes single shield relations, posting through CircleRequest with a
 * fresh config each time. Each request uses the user name read from AppContext. loadShieldList
 * checks the network first and always passes a non-null list to showUsers. setShieldOn and
 * setShieldOff share relation, differing only in the method name. A successful unshield reloads
 * the list; a successful shield does not.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleRequest;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The shield list's requests: the shielded users, and shielding or unshielding one of them.
 */
public class CircleShieldPresenter {
    private final CircleShieldContract.CircleShieldView view;

    public CircleShieldPresenter(CircleShieldContract.CircleShieldView view) {
        this.view = view;
    }

    /**
     * The user name is read anew on every request rather than kept, so the value current at call
     * time is sent.
     */
    private static Object userName() {
        return AppContext.getInstance().getParam("userName");
    }

    public void loadShieldList() {
        // Without a network the request is not sent and the load error is shown instead.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showLoadError("无网络连接，请检查您的网络...");
            return;
        }
        // The config supplies the codeKey that parses the reply, so the same map goes to both post
        // and the callback.
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body("circleShieldList", "username", userName()),
                new JsonCallback<BaseBean<List<CircleHomeBean.User>>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onResponse(BaseBean<List<CircleHomeBean.User>> response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 reply with null data becomes an empty list, so the view never
                            // receives null.
                            view.showUsers(response.getData() == null ? new ArrayList<CircleHomeBean.User>() : response.getData());
                        } else {
                            // Other codes go through showNetworkError with the server's message,
                            // the same callback a transport failure uses.
                            view.showNetworkError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showNetworkError("获取数据失败");
                    }
                });
    }

    public void setShieldOn(String dstUserName, ImageView imageView) {
        relation("circleShield", dstUserName, imageView);
    }

    public void setShieldOff(String dstUserName, ImageView imageView) {
        relation("circleUnshield", dstUserName, imageView);
    }

    /**
     * method is circleShield or circleUnshield, coming from the two public calls, and the success
     * branch chooses its callback by comparing it.
     */
    private void relation(final String method, String dstUserName, final ImageView imageView) {
        Map<String, String> config = CircleRequest.config();
        CircleRequest.post(config, CircleRequest.body(method, "username", userName(), "dstUsername", dstUserName),
                new JsonCallback<BaseBean<Object>>(new ResponseParser(), config.get("codeKey")) {
                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Any non-200 reply shows the server's message and calls no success
                        // callback.
                        if (response.getCode() != 200) {
                            view.showMessage(response.getMsg());
                        } else if (method.equals("circleShield")) {
                            view.onShieldSuccess(response.getMsg(), imageView);
                        } else {
                            view.onUnshieldSuccess(response.getMsg(), imageView);
                            // The list is reloaded after an unshield so the removed user drops
                            // out. If the network is gone by then, the load error is shown.
                            loadShieldList();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures show a toast with a fixed message, and the ImageView
                        // gets no callback.
                        view.showToast("网络异常，请稍后再试！");
                    }
                });
    }
}
