// Stand-in for GSYVideoPlayer (not served): whether a player's screen turns with the device; no sensor is read.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The flags are only stored, where the library uses them to turn the screen.
 */
public class OrientationUtils {

    private Activity activity;
    private GSYBaseVideoPlayer player;
    private boolean rotateWithSystem = true;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateWithSystem() {
        return rotateWithSystem;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void releaseListener() {
        activity = null;
        player = null;
    }
}
