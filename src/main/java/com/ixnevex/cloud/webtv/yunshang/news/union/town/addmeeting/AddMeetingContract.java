package com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * The meeting-note form and its presenter.
 */
public interface AddMeetingContract {

    interface AddMeetingView {
        /** A refused or failed publish. */
        void showToast(String msg);

        /**
         * @param needSubmit true when the form asked for the token to submit with it
         */
        void onTokenReceived(UpTokenBean token, boolean needSubmit);

        void onUploadFailed(boolean needSubmit);

        void onPublishSuccess(String msg);
    }
}
