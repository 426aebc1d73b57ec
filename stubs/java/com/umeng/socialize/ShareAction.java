// Stand-in for Umeng share (a share and sign-in service, not rebuilt): nothing is sent; every
// share answers onStart then onCancel on the main thread, unless a test set another answer.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** What a share answers: CANCEL (the default), RESULT or ERROR. */
    public enum Answer { CANCEL, RESULT, ERROR }

    private static Answer answer = Answer.CANCEL;
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: what every later share answers. */
    public static void setAnswer(Answer value) {
        answer = value;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener target = listener;
        final SHARE_MEDIA media = platform;
        final Answer now = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onStart(media);
                if (now == Answer.RESULT) {
                    target.onResult(media);
                } else if (now == Answer.ERROR) {
                    target.onError(media, new IllegalStateException("share failed"));
                } else {
                    target.onCancel(media);
                }
            }
        });
    }
}
