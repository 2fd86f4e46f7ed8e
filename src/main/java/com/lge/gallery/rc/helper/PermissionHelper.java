/*
 * Builds the dialog shown when required permissions are missing. The message lists the label of
 * each permission's group, followed by instructions that name the system Settings screens using
 * labels read from the Settings app itself. The Settings button opens this app's details page
 * through SettingsClickListener, and Cancel finishes the activity through FinishClickListener.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.lge.gallery.resources.Strings;
import com.lge.gallery.rc.ui.ui2d.AlertDialogBuilder;

import java.util.Set;
import java.util.TreeSet;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    /**
     * The dialog is not cancelable, so the user must pick one of the two buttons. It is shown here
     * and also returned, so the caller can keep or dismiss it.
     */
    public static AlertDialog showPermissionDialog(Activity activity, String[] permissions) {
        final AlertDialog.Builder builder = new AlertDialogBuilder(activity);
        final StringBuilder msg = new StringBuilder();
        final CharSequence appLabel = getAppLabel(activity);

        msg.append(activity.getResources().getString(Strings.cannot));

        // TreeSet sorts the labels alphabetically, and permissions in the same group appear only
        // once.
        Set<String> permissionSet = new TreeSet<String>();

        for (String permission : permissions) {
            permissionSet.add((String) getPermissionLabel(activity, permission));
        }

        for (String permission : permissionSet) {
            msg.append("\n");
            msg.append("- ");
            msg.append(permission);
        }
        final String settingsString = getSettingsString(activity, appLabel,
                Strings.instructions_to_go_permission);
        // When the Settings labels cannot be read, the instructions are left out and only the list
        // is shown.
        if (settingsString != null) {
            msg.append("\n");
            msg.append("\n");
            msg.append(settingsString);
        }

        builder.setTitle(appLabel);
        builder.setMessage(msg.toString());
        builder.setCancelable(false);
        builder.setNegativeButton(Strings.cancel, new FinishClickListener(activity));
        builder.setPositiveButton(Strings.settings, new SettingsClickListener(activity));

        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }


    /**
     * Returns the group label, not the permission's own label. An unknown permission name becomes
     * an IllegalArgumentException, which propagates out of showPermissionDialog.
     */
    private static CharSequence getPermissionLabel(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
            PermissionGroupInfo group = pm.getPermissionGroupInfo(
                    info.group, PackageManager.GET_META_DATA);
            return group.loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The labels are looked up by name in the Settings app's resources, so the text matches the
     * wording on the device. base is a format resource taking four arguments in this order:
     * Settings label, applications label, app name, permissions label. getIdentifier returns 0 for
     * a missing name, getString(0) then throws Resources.NotFoundException, and the method returns
     * null.
     */
    private static String getSettingsString(Context context, CharSequence appName, int base) {
        String retString = null;
        try {
            final Resources res = context.getPackageManager()
                    .getResourcesForApplication("com.android.settings");
            int id = res.getIdentifier("settings_label", "string",
                    "com.android.settings");
            final CharSequence settings = res.getString(id);
            id = res.getIdentifier("applications_settings", "string",
                    "com.android.settings");
            final CharSequence applicationsSettings = res.getString(id);
            id = res.getIdentifier("permissions_label", "string",
                    "com.android.settings");
            final CharSequence permissionsString = res.getString(id);
            retString = context.getString(base, settings, applicationsSettings,
                    appName, permissionsString);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Settings Package not found" + e);
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "Resource not found, resource name : " + "applications_settings");
        } catch (NullPointerException e) {
            Log.w(TAG, "Failed to get resources");
        }
        return retString;
    }

    /**
     * The package: URI opens the details screen of this app, where its permissions can be changed.
     */
    static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * The label comes from the application info, so it is the app's name, not the activity's
     * title.
     */
    private static CharSequence getAppLabel(Activity activity) {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        PackageManager packageManager = activity.getPackageManager();
        return applicationInfo.loadLabel(packageManager);
    }

}
