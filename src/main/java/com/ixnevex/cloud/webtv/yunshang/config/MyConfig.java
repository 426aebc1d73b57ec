/*
 * Holds app-wide constants (local storage subpaths, the APK file name, a terminal type, a
 * notification id, a site id and an upload-token endpoint) next to a few non-final static fields
 * that act as mutable process-wide state.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

public class MyConfig {
    public static final String HSH_TAGNAME = "hsh";
    public static final String Apk = "/localtv/apk";
    public static final String Pic = "/localtv/picture";
    public static final String Adv = "/localtv/advertisement";
    public static final String VideoPath = "/localtv/video";
    public static final String VoicePath = "/voice";
    public static final String ip = "127.0.0.1";
    public static final String APK_NAME = "WebTV_YunShang.apk";
    public static final String TerminalType = "ANDROID";
    /**
     * Being static and non-final, curProgress and goodsProgress are one shared value per process,
     * starting at 0, that any code may overwrite.
     */
    public static int curProgress = 0;
    public static int goodsProgress = 0;
    public static final int NOTIFICATION_ID = 200;
    public static final int OWNER_SITE_ID = 142;
    public static boolean isLoading = false;
    public static final String UPLOAD_TOKEN = "http://v.mediacloud.example/upload/appGetToken.c";
    /**
     * These strings start empty and are not final, so they can be reassigned at run time by any
     * code.
     */
    public static String H5_PID = "";
    public static String H5_PTYPE = "";
    public static String codeKey = "";
    public static String version = "1";
    public static String eduVersion = "1";
}
