package com.lge.gallery.rc.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The history preference records which permissions have been requested at least once. It is what
 * separates a first request from a denial that can no longer be requested.
 */
public class PermissionUtils {
    private static final String PERMISSION_REQUEST_HISTORY_PREF = "permission_request_history";

    /**
     * Permission status for request.
     *
     * GRANTED - already granted state
     * NOT_GRANTED - not granted but able to request
     * NOT_GRANTED_FIXED - not granted and not able to request
     */
    public enum PermissionStatus {
        GRANTED, NOT_GRANTED, NOT_GRANTED_FIXED
    }

    /**
     * Check whether specified permission is granted, using PackageManager.checkPermission.
     *
     * Return false if any of the parameters is null.
     *
     * @param context context
     * @param permission permission name
     * @param pkgName package name to check permission
     * @return True if the specified permission is granted
     */
    public static boolean hasPermission(final Context context, final String permission,
            final String pkgName) {
        boolean result = false;
        if (context != null && permission != null && pkgName != null) {
            result = (context.getPackageManager().checkPermission(permission, pkgName) == PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }

    /**
     * Check whether all of the specified permissions are granted, using
     * PackageManager.checkPermission.
     *
     * Return false if any of the parameters is null.
     *
     * @param context context
     * @param permissions permission names
     * @param pkgName package name to check permission
     * @return True if all specified permissions are granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions, String pkgName) {
        boolean result = false;
        if (context != null && permissions != null && pkgName != null) {
            final PackageManager pm = context.getPackageManager();
            // An empty array yields true.
            for (String p : permissions) {
                if (pm.checkPermission(p, pkgName) != PackageManager.PERMISSION_GRANTED) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Check whether all of the specified permissions are granted, using
     * Context.checkSelfPermission.
     *
     * Return false if context or permissions is null. On OS below 23 the permissions are
     * treated as granted.
     *
     * @param context context
     * @param permissions permission names
     * @return True if all specified permissions are granted.
     */
    @TargetApi(23)
    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean result = false;
        if (context != null && permissions != null) {
            // Below API 23 permissions are granted at install, so this returns true without
            // checking. An empty array also yields true.
            result = true;
            // checkSelfPermission is only available from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                for (String permission : permissions) {
                    if (context.checkSelfPermission(permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Check all permissions are granted.
     * This method consider parameter size.
     *
     * @param permissions request permissions with permissionRequest
     * @param grantResults grantResults for permission request result on the callback method.
     * @return {@code true} if permissions is not null, permission length is same as grantResults
     *         and all results are granted
     */
    public static boolean isAllGranted(final String[] permissions, final int[] grantResults) {
        boolean isAllGranted = false;
        // Arrays of different lengths yield false even if every result is granted. Two empty
        // arrays yield true.
        if (permissions != null && grantResults != null
                && permissions.length == grantResults.length) {
            isAllGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }

        return isAllGranted;
    }

    /**
     *
     * Seek permission state by permission string
     * @param activity activity to seek the permission
     * @param permission permission to seek
     * @return result of seek
     */
    public static PermissionStatus getPermissionStatus(Activity activity, final String permission) {
        PermissionStatus status = PermissionStatus.GRANTED;
        // Before Android M there are no runtime permissions, so the status stays GRANTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                SharedPreferences shared = activity.getSharedPreferences(
                        PERMISSION_REQUEST_HISTORY_PREF, Context.MODE_PRIVATE);
                // shouldShowRequestPermissionRationale is also false for a permission that was
                // never requested, so the history flag is needed to tell that case apart from
                // "don't ask again".
                final boolean isChecked = shared.getBoolean(permission, false);
                // first request task for this permission
                if (!isChecked
                        || activity.shouldShowRequestPermissionRationale(permission)) {
                    status = PermissionStatus.NOT_GRANTED;
                } else {
                    // Requested before and no rationale offered means a new request would be
                    // refused without a prompt.
                    status = PermissionStatus.NOT_GRANTED_FIXED;
                }
            }
        } 

        return status;
    }

    /**
     * Handle result of requestPermissions.
     * store permission request history
     * The method will keep the history of permission request result, in case you want to check
     * the request result being first request, rejected or fixed.
     *
     * @param activity activity to hold {@link PermissionStatus}
     * @param permissions permissions to update
     */
    public static void handlePermissionRequestResult(final Activity activity, final String[] permissions) {
        // Call this after every permission request. Otherwise getPermissionStatus never reports
        // NOT_GRANTED_FIXED. Each permission is marked as requested whatever the user answered,
        // and the marks are never cleared here.
        SharedPreferences shared = activity.getSharedPreferences(PERMISSION_REQUEST_HISTORY_PREF,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        // commit writes synchronously, so a status check right afterwards sees the update.
        editor.commit();
    }
}
