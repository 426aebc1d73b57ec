package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * The volunteer centre and its presenter (MessageHandler).
 */
public interface MineContract {
    interface MineView {
        void showVolunteerDetail(PracticeVolunteerDetailBean detail);

        void showLoadError(String msg);

        /** An upload token has come (null when it could not be had). */
        void uploadHeadImages(UpTokenBean token, boolean isHead);

        /** The new avatar was refused. */
        void onUploadResult(boolean success);

        void showErrorToast(String msg);

        /** Shows the message and loads the profile again. */
        void onErrorAndReload(String msg);
    }
}
