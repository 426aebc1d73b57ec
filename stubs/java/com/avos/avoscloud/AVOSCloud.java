// Stand-in for the LeanCloud SDK (IM and push service, not rebuilt).
package com.avos.avoscloud;

public class AVOSCloud {
    private static boolean debugLog;

    public static void setDebugLogEnabled(boolean enabled) {
        debugLog = enabled;
    }
}
