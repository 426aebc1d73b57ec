// Stand-in for Aliyun push (a push service, not rebuilt): the vendor popup screen; no vendor
// notice ever arrives, so onSysNoticeOpened runs only when something calls it.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
