// Stand-in for the LeanCloud SDK (IM and push service, not rebuilt): keeps the debug-log switch.
package com.avos.avoscloud;

public class AVOSCloud {
    private static boolean debugLog;

    public static void setDebugLogEnabled(boolean enabled) {
        debugLog = enabled;
    }
}
