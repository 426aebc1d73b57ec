// Stand-in for Aliyun push (a push service, not rebuilt): the screen that a notification delivered
// through a phone maker's channel opens. No vendor notice arrives from a server; started with the
// notice's title, summary and extra parameters (MessageReceiver's extras), it hands them to
// onSysNoticeOpened and closes.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSysNoticeOpened(getIntent().getStringExtra(MessageReceiver.EXTRA_TITLE),
                getIntent().getStringExtra(MessageReceiver.EXTRA_SUMMARY),
                MessageReceiver.toMap(getIntent().getStringExtra(MessageReceiver.EXTRA_PARAMS)));
        finish();
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
