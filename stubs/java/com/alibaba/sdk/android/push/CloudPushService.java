// Stand-in for Aliyun push (a push service, not rebuilt): registration and tags succeed on this
// device; no message ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {
    public static final int DEVICE_TARGET = 1;
    private final Set<String> tags = new LinkedHashSet<>();
    private String deviceId;
    private String alias;

    public void register(Context context, CommonCallback callback) {
        // Unlike Aliyun push, which gets its device id from its server and keeps it across runs,
        // this stub makes a new random id on every register, with no network.
        deviceId = UUID.randomUUID().toString().replace("-", "");
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindTag(int target, String[] newTags, String alias, CommonCallback callback) {
        for (String tag : newTags) {
            tags.add(tag);
        }
        if (callback != null) {
            callback.onSuccess(String.valueOf(tags));
        }
    }

    public void unbindTag(int target, String[] oldTags, String alias, CommonCallback callback) {
        for (String tag : oldTags) {
            tags.remove(tag);
        }
        if (callback != null) {
            callback.onSuccess(String.valueOf(tags));
        }
    }

    public void addAlias(String alias, CommonCallback callback) {
        this.alias = alias;
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }

    /** A null alias removes whatever alias the device has. */
    public void removeAlias(String alias, CommonCallback callback) {
        if (alias == null || alias.equals(this.alias)) {
            this.alias = null;
        }
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }
}
