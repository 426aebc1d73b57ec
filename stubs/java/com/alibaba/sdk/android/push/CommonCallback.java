// Stand-in for Aliyun push (a push service, not rebuilt): the answer to a push request.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
