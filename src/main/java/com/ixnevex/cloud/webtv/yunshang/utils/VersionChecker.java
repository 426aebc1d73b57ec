/*
 * Checks the server for a newer app build and, on a check the user started, offers to install it.
 * requestVersion posts a JSON body passed through ApiConfig.encrypt with the config's codeKey,
 * then compares the returned versionCode with the installed one. A newer version goes to the
 * listener's onSuccess and, in manual mode, also opens the update dialog. When there is no newer
 * version, only a manual check hears about it, while a failed request always reaches onError. The
 * update dialog hands the download address and the version name to VersionService.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.user.service.VersionService;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Asks the server for the newest app version and offers to download it. A user's own check
 * (manual) also hears when the app is already the newest.
 */
public class VersionChecker {
    private final Activity activity;
    /**
     * True for a check the user started. It shows the dialog and also reports an app that is
     * already current.
     */
    private final boolean manual;
    private VersionCheckListener listener;

    public interface VersionCheckListener {
        void onError(String msg);

        /** A newer version than the installed one. */
        void onSuccess(VersionBean.DataBean dataBean);
    }

    public VersionChecker(Activity activity, boolean manual) {
        this.activity = activity;
        this.manual = manual;
    }

    /**
     * Set this before requestVersion, since both response paths call the listener.
     */
    public VersionChecker setListener(VersionCheckListener listener) {
        this.listener = listener;
        return this;
    }

    public void requestVersion() {
        Map<String, String> config = ApiConfig.getConfig("http://api.example/api");
        JSONObject body = new JSONObject();
        try {
            body.put("name", "appVersion");
            body.put("version", MyConfig.version);
            body.put("siteId", 212);
            body.put("devType", "Android");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The same codeKey that encrypts the body is also handed to JsonCallback together with the
        // ResponseParser.
        final String codeKey = config.get("codeKey");
        OkHttpUtils.postByte().url(config.get("url"))
                .content(ApiConfig.encrypt(codeKey, body.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new JsonCallback<VersionBean>(new ResponseParser(), codeKey) {
                    @Override
                    public void onResponse(VersionBean response, int id) {
                        VersionBean.DataBean data = response.getData();
                        // Only a 200 answer with data whose versionCode exceeds the installed one
                        // counts as new: with 41 installed, a server value of 42 offers an update
                        // and 41 does not.
                        if (response.getCode() == 200 && data != null && data.getVersionCode() > installedVersionCode()) {
                            listener.onSuccess(data);
                            if (manual) {
                                showUpdateDialog(data);
                            }
                        } else if (manual) {
                            listener.onError("当前已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError("检查更新失败，请稍后重试");
                    }
                });
    }

    /** Offers the version; on yes, VersionService downloads and installs it. */
    public void showUpdateDialog(final VersionBean.DataBean data) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + data.getVersionName())
                .setMessage(data.getContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // VersionService receives the download URL as loadUrl and the version name
                        // as versionName extras.
                        Intent intent = new Intent(activity, VersionService.class);
                        intent.putExtra("loadUrl", data.getUrl());
                        intent.putExtra("versionName", data.getVersionName());
                        activity.startService(intent);
                    }
                })
                .show();
    }

    private int installedVersionCode() {
        try {
            // A package that cannot be found counts as 0, so any server versionCode above 0 then
            // looks newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
