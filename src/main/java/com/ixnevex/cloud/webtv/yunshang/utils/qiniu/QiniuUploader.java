package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Uploads local files to Qiniu storage one after another with the server's upload token. Each
 * file is stored under a new unique key; its address, the token's url prefix followed by the key,
 * goes into its bean.
 */
public class QiniuUploader {
    private static final QiniuUploader INSTANCE = new QiniuUploader();
    // The bucket's zone is named, so uploads go straight to its upload host (no zone lookup).
    private final UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build());

    public static QiniuUploader getInstance() {
        return INSTANCE;
    }

    public void upload(List<UploadBean> list, String token, String prefix, UploadCallback callback) {
        next(list, 0, token, prefix, callback);
    }

    private void next(final List<UploadBean> list, final int index, final String token, final String prefix,
                      final UploadCallback callback) {
        if (index >= list.size()) {
            callback.onSuccess(list);
            return;
        }
        final UploadBean bean = list.get(index);
        String path = bean.getPath();
        int dot = path.lastIndexOf('.');
        String key = UUID.randomUUID().toString().replace("-", "") + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                callback.onProgress((index + percent) / list.size());
            }
        }, null);
        uploadManager.put(new File(path), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    bean.setUrl((prefix == null ? "" : prefix) + key);
                    next(list, index + 1, token, prefix, callback);
                } else {
                    callback.onFailure();
                }
            }
        }, options);
    }
}
