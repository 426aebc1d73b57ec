// Stand-in for Alibaba auth (a sign-in service, not rebuilt): no sign-in is ever pending, so a
// result handed back is dropped.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
