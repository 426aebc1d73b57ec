// Stand-in for Taobao applink (a trade service, not rebuilt): hands out the running application.
package com.taobao.applink.util;

import android.app.Application;

public class TBAppLinkUtil {
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
