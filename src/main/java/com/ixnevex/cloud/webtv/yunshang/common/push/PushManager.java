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
}
