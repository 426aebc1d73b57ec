/*
 * Glide bitmap transformation that first centre-crops the source to the requested output size and
 * then rounds the corners of the cropped bitmap. Equality, hash and disk cache key all include the
 * radius, so images rounded with different radii are cached apart.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops an image and rounds its corners by a radius in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.ixnevex.cloud.webtv.yunshang.utils.glide.RoundedCornersTransform";
    private final int radiusDp;

    public RoundedCornersTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Converts dp to pixels with the system display density and rounds to the nearest pixel: 4
        // dp at density 2.75 gives 11.0 + 0.5 = 11.5, which truncates to 11.
        int radius = (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
