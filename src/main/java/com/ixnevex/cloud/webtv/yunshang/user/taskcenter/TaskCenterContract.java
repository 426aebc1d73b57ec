/*
 * Callbacks the task-centre presenter uses to show results: plain and server-message toasts, a
 * no-network prompt, and the sign-in and task-centre data.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import com.ixnevex.cloud.webtv.yunshang.entity.SignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TaskCenterBean;

public interface TaskCenterContract {
    interface TaskCenterView {
        void showToast(String message);

        void showMessageToast(String message);

        /** No network: offers the Wi-Fi settings. */
        void showWifiSettingsSnackbar(String message);

        void showSignInResult(SignBean bean);

        void showTaskCenterInfo(TaskCenterBean bean);
    }
}
