package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * The scoop forms (pictures, audio) and their presenter.
 */
public interface ScoopAddContract {

    interface ScoopAddView {
        void onTokenSuccess(UpTokenBean upToken);

        /**
         * @param percent the uploaded fraction, 0 to 1
         */
        void onUploadProgress(float percent);

        void onCommitSuccess(String message);

        void onCommitError(String message);

        /** Makes the commit button usable again after a failed commit. */
        void restoreCommit();

        void onCoinSuccess(CoinBean bean);

        void onCoinError(String error);
    }
}
