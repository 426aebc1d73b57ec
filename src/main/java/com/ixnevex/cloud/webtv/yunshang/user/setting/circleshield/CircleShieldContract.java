/*
 * View side of the shield list. Loading shows the users or reports a load or network error. Each
 * shield or unshield result comes back with the ImageView that was passed in with the request.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * The shield list screen: the circle users the logged-in user shields.
 */
public interface CircleShieldContract {

    interface CircleShieldView {
        void showToast(String message);

        void onShieldSuccess(String message, ImageView imageView);

        void onUnshieldSuccess(String message, ImageView imageView);

        void showNetworkError(String message);

        void showMessage(String message);

        void showLoadError(String message);

        void showUsers(List<CircleHomeBean.User> list);
    }
}
