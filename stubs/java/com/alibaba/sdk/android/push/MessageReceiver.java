// Stand-in for Aliyun push (a push service, not rebuilt): the receiver base. No message arrives
// from a server; what the service would hand over comes as a broadcast to the app's receiver: a
// notification shown (ACTION_NOTIFICATION) or opened by the user (ACTION_NOTIFICATION_OPENED),
// its title, summary and extra parameters (a JSON object) in the extras.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_PARAMS = "extraMap";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String params = intent.getStringExtra(EXTRA_PARAMS);
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, params == null ? "{}" : params);
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            onNotification(context, title, summary, toMap(params));
        }
    }

    /** The extra parameters as the SDK hands them to a map-taking callback. */
    public static Map<String, String> toMap(String params) {
        Map<String, String> map = new HashMap<>();
        if (params == null) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(params);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            // Not an object: no parameters.
        }
        return map;
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }
}
