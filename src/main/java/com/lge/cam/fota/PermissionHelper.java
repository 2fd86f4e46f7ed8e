/*
 * Checks runtime permissions, treating everything as granted before Marshmallow, where permissions
 * are granted at install. The third method checks the results array delivered after a permission
 * request.
 */
package com.lge.cam.fota;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionHelper {
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermission(Activity activity, String permission) {
        // On Marshmallow and later the result is the live check; before it, true.
        if (SystemUtil.isAtLeastMarshmallow()) {
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // An empty array returns true because the loop never runs, unlike allGranted. The first
        // denied permission stops the scan.
        if (SystemUtil.isAtLeastMarshmallow()) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An empty array returns false. The platform delivers empty results when a permission request
     * is interrupted.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // Any single denied entry makes the whole result false.
        for (int grantResult: grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
