/*
 * Runtime permission queries. getPermissionState combines the current grant, a stored record of
 * past requests and the rationale flag to tell a permission that can still be requested from one
 * the user has blocked. recordPermissionRequest writes that record and has to be called when a
 * request is made for this to work. The other methods check grants for this app or another
 * package, or read the arrays from a permission result.
 */
package com.lge.gallery.rc.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionChecker {

    // SharedPreferences for whether ever permission requested or not
    private static final String PREF_PERMISSION_HISTORY = "permission_request_history";


    /**
     * Returns the state of the permission
     */
    public static PermissionState getPermissionState(Activity activity, String permission) {
        // Below API 23 permissions are granted at install time, so every permission reports
        // GRANTED.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                // The gallery have permission
                return PermissionState.GRANTED;
            } else {
                // check whether ever permission requested or not
                SharedPreferences prefs = activity.getSharedPreferences(
                        PREF_PERMISSION_HISTORY, Activity.MODE_PRIVATE);
                // shouldShowRequestPermissionRationale is also false before the first request, so
                // the stored record separates "never asked" from "do not ask again".
                if (prefs.getBoolean(permission, false)) {
                    // permission already requested
                    // check whether do not show again checked or not
                    if (activity.shouldShowRequestPermissionRationale(permission)) {
                        // do not show again is not checked
                        return PermissionState.NOT_GRANTED;
                    } else {
                        // do not show again is checked
                        return PermissionState.NOT_GRANTED_FIXED;
                    }
                } else {
                    // permission is not requested ever
                    return PermissionState.NOT_GRANTED;
                }
            }
        } else {
            // under API23
            return PermissionState.GRANTED;
        }
    }

    /**
     * Store the fact if the permissions are requested.
     */
    public static void recordPermissionRequest(Activity activity, String[] permissions) {
        // Each permission name becomes a true flag in the history file, and commit writes it
        // before returning.
        SharedPreferences prefs = activity.getSharedPreferences(
                PREF_PERMISSION_HISTORY, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.commit();
    }

    public static boolean hasPermission(Context context, String permissionName,
                                        String packageName) {
        // Works for any package through PackageManager. A null argument gives false rather than an
        // exception.
        if (context == null || permissionName == null || packageName == null) {
            return false;
        }

        return (context.getPackageManager().checkPermission(
                permissionName, packageName) == PackageManager.PERMISSION_GRANTED);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }

        // An empty array returns true and null returns false. Below API 23 any array that passes
        // the null check counts as granted.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            // under API23
            return true;
        }
    }

    /**
     * Unlike hasAllPermissions, this can check other packages and does not depend on the API
     * level.
     */
    public static boolean hasAllPermissionsForPackage(
            Context context, String[] permissions, String packageName) {
        if (context == null || permissions == null || packageName == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            if (pm.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean allGranted(String[] permissions, int[] grantResults) {
        // Arrays of different length give false. Two empty arrays give true, because the loop
        // never runs.
        if (permissions == null || grantResults == null || permissions.length != grantResults.length) {
            return false;
        }

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
