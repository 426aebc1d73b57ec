/*
 * Downloads an APK from a URL passed in the start intent, shows its progress in an ongoing
 * notification, and then launches the system installer. onStart reads the extras and calls
 * downloadApk. The download library's callbacks then drive the rest: showProgressNotification on
 * progress, and installApk plus stopSelf on success. On every exit, whether there is no intent,
 * the URL is empty, the download succeeds or it fails, the service resets the shared
 * MyConfig.isLoading flag and the persisted "isLoading" preference to false. Notification id 200
 * is shared between notify and cancel.
 */
package com.ixnevex.cloud.webtv.yunshang.user.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import storage.prefs.core.SpUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;

import okhttp3.Call;

public class VersionService extends Service {

    private String versionName;
    private String url;
    /**
     * Last whole percentage shown; it starts each download at -1 so the first callback, even at
     * 0%, updates the notification.
     */
    private int progress;//进度
    /**
     * These three notification objects are created lazily on the first progress callback and
     * reused for every later update.
     */
    private NotificationManager notificationManager;//通知
    private Notification notification;//通知
    private RemoteViews remoteViews;//展现布局


    /**
     * The "loadUrl" and "versionName" extras set up one download; the service is not bound, so
     * onBind returns null.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // A null intent or an empty URL stops the service at once, after clearing the loading
        // flags so a later update attempt is not blocked.
        if (intent == null) {
            stopSelf();
            MyConfig.isLoading = false;
            SpUtils.put("isLoading", false);
            return;
        }
        url = intent.getStringExtra("loadUrl");
        versionName = intent.getStringExtra("versionName");
        if (StringUtils.isEmpty(url)) {
            stopSelf();
            MyConfig.isLoading = false;
            SpUtils.put("isLoading", false);
            return;
        }
        downloadApk(url);
    }


    /**
     * 安装apk文件
     */
    private void installApk(File file) {
        // Builds the installer intent. On API 24 and above the file is exposed through a content
        // URI whose authority is the package name plus ".provider", with read permission granted.
        // Older versions use a plain file URI with the APK MIME type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //兼容7.0对于file类型的分享要进行URI转化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, this.getContentResolver().getType(uri));
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // 执行意图进行安装
        startActivity(intent);
    }

    /**
     * 显示带进度的通知
     */
    private void showProgressNotification(int progress) {

        // The first call creates the manager, the custom layout and the notification. Later calls
        // only update the percent text and the progress bar (max 100), then post again under the
        // same id.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_version);
            // The title text comes from the "appName" parameter in the application config map.
            String appName = (String) AppContext.getInstance().getParam("appName");
            remoteViews.setTextViewText(R.id.title, appName);
            remoteViews.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
            remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
            remoteViews.setTextViewText(R.id.progress_txt, progress + "%");
        } else {
            //发起带进度的通知
            remoteViews.setTextViewText(R.id.progress_txt, progress + "%");
            remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
        }
        if (notification == null) {
            // Tapping the notification opens HomeActivity.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above a low-importance "update" channel with no sound and no
                // vibration is created before it is used. Creating it again on a later download
                // keeps the existing channel.
                NotificationChannel notificationChannel = new NotificationChannel("update", "updateApk", NotificationManager.IMPORTANCE_LOW);
                Notification.Builder notification1 = new Notification.Builder(VersionService.this, "update");
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0L});
                notificationManager.createNotificationChannel(notificationChannel);
                notification1.setCustomContentView(remoteViews)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(contentIntent)
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());
                notification = notification1.build();
            } else {
                NotificationCompat.Builder notification1 = new NotificationCompat.Builder(VersionService.this);
                notification1.setContent(remoteViews)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(contentIntent)
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());
                notification = notification1.build();
            }
            // FLAG_NO_CLEAR keeps the user from swiping the notification away; it is removed only
            // by cancel(200) on success or error.
            notification.flags = Notification.FLAG_NO_CLEAR;
        }
        notificationManager.notify(200, notification);
    }

    /**
     * 下载apk文件
     */
    private void downloadApk(String url) {
        // Builds the file name by inserting "_V", the version name and DateUtils.getCurrentTime()
        // before the first dot. For example, version "2.1" gives "WebTV_YunShang_V2.1" + time +
        // ".apk". A missing versionName extra inserts "null".
        StringBuffer sb = new StringBuffer("WebTV_YunShang.apk");
        sb.insert(sb.indexOf("."), "_V" + versionName + DateUtils.getCurrentTime());
        // Files are saved under "sampletown/apk" in the external storage root.
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/sampletown/apk";
        progress = -1;
        OkHttpUtils
                .get()
                .url(url)
                .build()//
                .execute(new FileCallBack(savePath, sb.toString()) {
                    @Override
                    public void onResponse(File response, int id) {
                        MyConfig.isLoading = false;
                        SpUtils.put("isLoading", false);
                        // The manager is null if no progress callback ran before completion, so it
                        // is checked before cancelling.
                        if (notificationManager != null) {
                            notificationManager.cancel(200);
                        }
                        installApk(response);
                        stopSelf();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // The library reports a fraction from 0 to 1, and the cast truncates it.
                        // For example, 0.4567 becomes 45. Because only a strictly larger value
                        // notifies, the notification is re-posted at most 101 times (0 through
                        // 100), however many callbacks arrive.
                        int currentProgress = (int) (progress * 100);
                        if (currentProgress > VersionService.this.progress) {
                            VersionService.this.progress = currentProgress;
                            showProgressNotification(VersionService.this.progress);
                        }
                    }

                    // On failure the same cleanup runs as on success, but a "download failed"
                    // toast replaces the installer.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyConfig.isLoading = false;
                        SpUtils.put("isLoading", false);
                        if (notificationManager != null) {
                            notificationManager.cancel(200);
                        }
                        Toasty.normal(VersionService.this, "下载失败...", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
