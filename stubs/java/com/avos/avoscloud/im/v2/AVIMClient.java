// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt).
package com.avos.avoscloud.im.v2;

public class AVIMClient {
    private static boolean autoOpen;

    public static void setAutoOpen(boolean value) {
        autoOpen = value;
    }
}
