package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.List;

/**
 * What an upload of several files reports.
 */
public interface UploadCallback {
    /** Every file is uploaded; each bean now has its url. */
    void onSuccess(List<UploadBean> list);

    /** The share of the whole upload done so far, from 0 to 1. */
    void onProgress(double progress);

    /** A file could not be uploaded; the rest are not tried. */
    void onFailure();
}
