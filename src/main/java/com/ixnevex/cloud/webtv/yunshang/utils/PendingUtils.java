/*
 * Helpers that start activities, or only override the pending window transition, using paired
 * enter and exit animations from R.anim. Each casts the given Context to Activity, so a
 * non-Activity context throws ClassCastException.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PendingUtils {
    public enum PendingType {
        NONE, MOVE, PendingType, ALPHA
    }

    /**
     * Throwing here stops even a reflective call from producing an instance, leaving only the
     * static methods usable.
     */
    private PendingUtils() {
        throw new Error("Do not need instantiate!");
    }


    public static void overrideOpenMainTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    /**
     * This only overrides and does not launch, so it takes effect only when called right after a
     * startActivity or finish on the same Activity.
     */
    public static void overrideAlphaTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
    }

    //startActivity
    public static void startActivityWithNextTransition(Context context, Intent intent) {
        // The launch comes first because overridePendingTransition applies to the transition
        // started by the call just before it.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    public static void startActivityWithMainAlphaTransition(Context context, Intent intent) {
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.open_main, R.anim.alpha_colse);
    }

    //startActivityForResult
    public static void startActivityForResultWithNextTransition(Context context, Intent intent, int requestCode) {
        Activity source = (Activity) context;
        // The requestCode is passed back to this Activity's onActivityResult, and the override
        // again follows the launch.
        source.startActivityForResult(intent, requestCode);
        source.overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    public static void startActivityWithAlphaTransition(Context context, Intent intent) {
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
    }

    public static void startActivityForResultWithAlphaTransition(Context context, Intent intent, int requestCode) {
        Activity source = (Activity) context;
        source.startActivityForResult(intent, requestCode);
        source.overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
    }

}
