/*
 * Callbacks for publishing a class notice. The isClick flag given when a token is requested comes
 * back unchanged with the result, whether that is a token or a failure.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes.publish;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Publishing a class notice, its pictures uploaded first.
 */
public interface EduClassPublishContract {
    interface PublishView {
        void onError(String msg);
        void onPublishSuccess(String msg);
        void onTokenReceived(UpTokenBean token, boolean isClick);
        void onUploadFailed(boolean isClick);
    }
}
