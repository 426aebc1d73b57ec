/*
 * Callbacks that ModifyPresenter uses for the two steps of the reset: the SMS code, then the
 * commit.
 */
package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;

public interface ModifyContract {
    interface ModifyView {
        void onGetCodeFailed(String error);

        /** The request got no answer. */
        void onFailure(String error);

        void onCommitFailed(String error);

        void onModifySuccess(UserBean data);
    }
}
