// Stand-in for PictureSelector (not served): the picker request; what the system picker can't do (grid, preview, crop) is accepted and left out.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /** Max number of files. */
    public PictureSelectionModel r(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel C(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Compress: the picked file is handed back as the compressed one too (no re-encoding). */
    public PictureSelectionModel b(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Grid span count. */
    public PictureSelectionModel m(int spanCount) {
        return this;
    }

    /** Preview image. */
    public PictureSelectionModel n(boolean enable) {
        return this;
    }

    /** Camera tile. */
    public PictureSelectionModel w(boolean enable) {
        return this;
    }

    /** Zoom animation. */
    public PictureSelectionModel q(boolean enable) {
        return this;
    }

    /** Preview video. */
    public PictureSelectionModel x(boolean enable) {
        return this;
    }

    /** Crop. */
    public PictureSelectionModel f(boolean enable) {
        return this;
    }

    /** Crop aspect ratio. */
    public PictureSelectionModel M(int x, int y) {
        return this;
    }

    /** Crop output size. */
    public PictureSelectionModel e(int width, int height) {
        return this;
    }

    /** Crop controls shown. */
    public PictureSelectionModel a(boolean enable) {
        return this;
    }

    /** Free-style crop. */
    public PictureSelectionModel i(boolean enable) {
        return this;
    }

    /** Crop frame shown. */
    public PictureSelectionModel E(boolean enable) {
        return this;
    }

    /** Crop grid shown. */
    public PictureSelectionModel F(boolean enable) {
        return this;
    }

    /** Files already chosen (the system picker starts empty). */
    public PictureSelectionModel B(List<LocalMedia> selected) {
        return this;
    }

    /** Least size in KB worth compressing. */
    public PictureSelectionModel t(int kb) {
        return this;
    }

    /** Longest video in seconds. */
    public PictureSelectionModel J(int seconds) {
        return this;
    }

    /** Shortest video in seconds. */
    public PictureSelectionModel K(int seconds) {
        return this;
    }

    /** Longest recording in seconds. */
    public PictureSelectionModel y(int seconds) {
        return this;
    }

    /** Video quality. */
    public PictureSelectionModel L(int quality) {
        return this;
    }

    /** Opens the picker; the result comes to onActivityResult with this request code. */
    public void h(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.p() ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        PictureSelector.compress = compress;
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
