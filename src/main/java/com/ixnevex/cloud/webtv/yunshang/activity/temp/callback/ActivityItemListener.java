package com.ixnevex.cloud.webtv.yunshang.activity.temp.callback;

/**
 * Hears the picture fields of a sign-up form: the row at a position asks for a picture or drops it.
 */
public interface ActivityItemListener {
    void onImagePickRequested(int position);

    void onImageDeleted(int position);
}
