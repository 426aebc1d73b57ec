/*
 * Fetches the task centre's data and signs the user in through the user gateway, passing each
 * reply to the view. A 200 code passes the reply's data on, and any other code shows the server's
 * message. A failed request shows a fixed retry toast. The view is held for the presenter's whole
 * life.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TaskCenterBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;

import okhttp3.Call;

/**
 * The task centre: the week's sign-in rewards and streak, the daily coin limits, and signing in.
 */
public class TaskCenterPresenter {
    private final TaskCenterContract.TaskCenterView view;

    public TaskCenterPresenter(TaskCenterContract.TaskCenterView view) {
        this.view = view;
    }

    public void getTaskCenterInfo(String userName) {
        // Without a network no request is made, and the view offers the Wi-Fi settings instead.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance())) {
            view.showWifiSettingsSnackbar("网络不可用，请检查网络设置");
            return;
        }
        // The body names the gateway method and carries the user name, and the callback parses the
        // reply using UserRequest's code key.
        UserRequest.post(UserRequest.body("taskCenterInfo", "username", userName),
                new JsonCallback<BaseBean<TaskCenterBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<TaskCenterBean> response, int id) {
                        if (response.getCode() == 200) {
                            view.showTaskCenterInfo(response.getData());
                        } else {
                            view.showMessageToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("获取任务信息失败，请稍后重试");
                    }
                });
    }

    public void signIn(String userName) {
        // Signing in does not check the network first, so a request that fails ends in the error
        // toast.
        UserRequest.post(UserRequest.body("signIn", "username", userName),
                new JsonCallback<BaseBean<SignBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<SignBean> response, int id) {
                        if (response.getCode() == 200) {
                            // The reply's sign-in data goes to the view without a null check.
                            view.showSignInResult(response.getData());
                        } else {
                            view.showMessageToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("签到失败，请稍后重试");
                    }
                });
    }
}
