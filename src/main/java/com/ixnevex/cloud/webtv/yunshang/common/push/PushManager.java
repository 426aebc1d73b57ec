package com.ixnevex.cloud.webtv.yunshang.common.push;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * Binds this device's push tags and its user alias.
 */
public class PushManager {

    public static void bindTag(String tag) {
        PushServiceFactory.getCloudPushService().bindTag(CloudPushService.DEVICE_TARGET, new String[]{tag}, null, null);
    }

    public static void removeTag(String tag) {
        PushServiceFactory.getCloudPushService().unbindTag(CloudPushService.DEVICE_TARGET, new String[]{tag}, null, null);
    }

    /** Pushes meant for this user reach this device. */
    public static void setAlias(String alias) {
        PushServiceFactory.getCloudPushService().addAlias(alias, null);
    }

    /** After logout, pushes meant for the user no longer reach this device. */
    public static void unbindUser() {
        PushServiceFactory.getCloudPushService().removeAlias(null, null);
    }
}
