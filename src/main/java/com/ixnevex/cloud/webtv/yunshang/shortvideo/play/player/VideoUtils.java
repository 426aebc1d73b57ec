/*
 * Works out how a video should be scaled to fill a view, comparing aspect ratios taken as height
 * divided by width. Both methods use the same 1.6 threshold on the ratio between the video's ratio
 * and the view's ratio, so their results agree.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player;

import android.util.Pair;

public class VideoUtils {

    public enum ScaleType {
        FIT_CENTER,
        CENTER_CROP,
    }

    // threshold for the ratio between the video and the view aspect ratios
    private static final float ASPECT_RATIO_THRESHOLD = 1.6f;

    /**
     * Returns a size with the view's aspect ratio that keeps one video dimension. Fit height
     * applies when the video is at least as tall as the view but under 1.6 times taller: a
     * 720x1280 video (1.778) in a 1080x1620 view (1.5) gives 1.185, so the result is (853, 1280).
     * Otherwise width is kept: the same video in a 1080x2160 view (2.0) gives (720, 1440).
     */
    static Pair<Integer, Integer> computeFitSize(Pair<Integer, Integer> videoSize, Pair<Integer, Integer> viewSize) {
        int videoWidth = videoSize.first;
        int videoHeight = videoSize.second;
        int viewWidth = viewSize.first;
        int viewHeight = viewSize.second;

        float videoAspectRatio = (float) videoHeight / videoWidth;
        float viewAspectRatio = (float) viewHeight / viewWidth;

        Pair<Integer, Integer> result;
        if (videoAspectRatio >= viewAspectRatio && videoAspectRatio / viewAspectRatio < ASPECT_RATIO_THRESHOLD) {
            // we have larger or equal aspect ratio, fit height
            result = Pair.create((int) (videoHeight / viewAspectRatio), videoHeight);
        } else {
            // otherwise, fit width
            result = Pair.create(videoWidth, (int) (videoWidth * viewAspectRatio));
        }
        return result;
    }

    /**
     * A video 1.6 or more times taller than the view is shown whole with FIT_CENTER. Anything less
     * is cropped with CENTER_CROP.
     */
    static ScaleType chooseScaleType(Pair<Integer, Integer> videoSize, Pair<Integer, Integer> viewSize) {
        int videoWidth = videoSize.first;
        int videoHeight = videoSize.second;
        int viewWidth = viewSize.first;
        int viewHeight = viewSize.second;

        float videoAspectRatio = (float) videoHeight / videoWidth;
        float viewAspectRatio = (float) viewHeight / viewWidth;

        if (videoAspectRatio / viewAspectRatio >= ASPECT_RATIO_THRESHOLD) {
            return ScaleType.FIT_CENTER;
        } else {
            return ScaleType.CENTER_CROP;
        }
    }
}
