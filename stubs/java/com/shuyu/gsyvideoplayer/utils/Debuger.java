// Stand-in for GSYVideoPlayer (not served): its debug log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfLog(String log) {
        Log.d("GSYVideo", log);
    }
}
