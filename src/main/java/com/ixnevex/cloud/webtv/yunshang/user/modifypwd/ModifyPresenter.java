/*
 * Drives the password reset in two independent steps through UserRequest: requestCode asks for an
 * SMS code, and commitModify sends the phone, new password and code together. Nothing is stored
 * between the steps; the code is checked only by the server, when commitModify sends it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.user.UserRequest;

import okhttp3.Call;

/**
 * Resets an account's password, checked by the SMS code sent to its phone.
 */
public class ModifyPresenter {
    private final ModifyContract.ModifyView view;

    public ModifyPresenter(ModifyContract.ModifyView view) {
        this.view = view;
    }

    public void requestCode(String phone) {
        UserRequest.sendCode(phone, new UserRequest.CodeCallback() {
            @Override
            public void onCodeSent() {
                // The screen's countdown started with the tap; nothing more to show.
            }

            @Override
            public void onCodeFailed(String msg) {
                view.onGetCodeFailed(msg);
            }
        });
    }

    /** @param password the new password as EncryptUtils.encrypt gives it */
    public void commitModify(String phone, String password, String code) {
        // The password is sent as the caller passes it, with no change here; a wrong or expired
        // code comes back as a non-200 answer and goes to onCommitFailed.
        UserRequest.post(UserRequest.body("modifyPwd", "phone", phone, "password", password, "code", code),
                new JsonCallback<BaseBean<UserBean>>(new ResponseParser(), UserRequest.codeKey()) {
                    @Override
                    public void onResponse(BaseBean<UserBean> response, int id) {
                        if (response.getCode() == 200) {
                            // Any 200 counts as success, even with null data, so onModifySuccess
                            // must accept null.
                            view.onModifySuccess(response.getData());
                        } else {
                            view.onCommitFailed(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFailure("网络异常，请稍后重试");
                    }
                });
    }
}
