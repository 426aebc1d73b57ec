/*
 * Requests runtime permissions and delivers the outcome through a callback kept per request code.
 * Either requestPermissions overload answers at once when everything is already granted. Otherwise
 * it stores the callback and starts the system request. The screen must then pass its
 * onRequestPermissionsResult on here, which removes the callback and calls granted or denied.
 * showDeniedDialog sends the user to the app's settings page.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions and tells the caller whether they were granted. The screen hands
 * its onRequestPermissionsResult on to {@link #onRequestPermissionsResult}.
 */
public class PermissionUtils {
    /**
     * Callbacks waiting for an answer, keyed by request code. A second request with the same code
     * replaces the earlier callback, and the static map is shared by every screen.
     */
    private static final Map<Integer, PermissionCallback> PENDING = new HashMap<>();

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * True for an empty list too, since the loop then never returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onPermissionGranted();
            return;
        }
        PENDING.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onPermissionGranted();
            return;
        }
        PENDING.put(requestCode, callback);
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = PENDING.remove(requestCode);
        if (callback == null) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as denied. Otherwise
        // every entry must be granted, so [0, -1] is denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    /** Says that a permission was refused and offers the app's settings page. */
    public static void showDeniedDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("权限被拒绝")
                .setMessage("缺少必要权限，请在设置中开启后重试。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // NEW_TASK lets the settings page open even when the context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
