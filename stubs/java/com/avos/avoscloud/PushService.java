// Stand-in for the LeanCloud SDK (push service, not rebuilt): keeps the default activity; nothing
// arrives.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    private static Class<? extends Activity> defaultCallback;
    private static boolean autoWakeUp;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultCallback = cls;
    }

    public static void setAutoWakeUp(boolean value) {
        autoWakeUp = value;
    }
}
