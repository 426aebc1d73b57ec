/*
 * Glide bitmap transformation that cuts images to a circle with Glide's circleCrop. It has no
 * parameters, so all instances share one hash and one disk cache key.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops an image to a circle.
 */
public class CircleImageTransform extends BitmapTransformation {
    private static final String ID = "com.ixnevex.cloud.webtv.yunshang.utils.transform.CircleImageTransform";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal because the transform carries no settings, so Glide can
        // reuse cached results between them.
        return o instanceof CircleImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
