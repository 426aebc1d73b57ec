/*
 * Shared single instance that builds a new Glide RequestOptions on each call, set to the
 * placeholder and error resources passed in, so no two callers share one options object.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options with a placeholder and an error image.
 */
public class ImageOptionsHelper {
    private static final ImageOptionsHelper INSTANCE = new ImageOptionsHelper();

    public static ImageOptionsHelper getInstance() {
        return INSTANCE;
    }

    public RequestOptions build(int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }
}
