package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.Router;

/**
 * Opens a screen by its route, with extras and a request code, and opens the login screen.
 */
public class NavigationUtils {
    /** The login screen's route. */
    private static final String LOGIN_ROUTE = "newlogin_code";

    public static void navigate(String route, Context context) {
        Router.build(route).go(context);
    }

    public static void navigate(String route, Fragment fragment) {
        Router.build(route).go(fragment);
    }

    public static void navigate(String route, Bundle extras, Context context) {
        Router.build(route).with(extras).go(context);
    }

    public static void navigate(String route, Bundle extras, int requestCode, Activity activity) {
        Router.build(route).with(extras).requestCode(requestCode).go(activity);
    }

    /** Opens the login screen; a request code of 0 or more starts it for a result. */
    public static void toLogin(Context context, int requestCode) {
        Router.build(LOGIN_ROUTE).requestCode(requestCode).go(context);
    }
}
