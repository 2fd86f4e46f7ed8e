/*
 * Builds and shows a dialog that lists the permission groups the user denied and offers to open
 * this app's details page in system settings. The message joins group labels read through
 * PackageManager with, when available, an instruction built from labels in the Settings app's own
 * resources.
 */
package com.lge.gallery.rc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.rc.R;

import java.util.Set;
import java.util.TreeSet;

public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    /**
     * General method to display dialog for go to setting application.
     *
     * @param activity Activity
     * @param deniedPermissions Denied permissions
     * @return Dialog
     */
    public static AlertDialog showGoToSettingDialog(
            final Activity activity, final String[] deniedPermissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        StringBuilder msgBuilder = new StringBuilder();
        // The app label serves both as the dialog title and as the third argument of the
        // instruction string.
        CharSequence appName = getAppName(activity);
        // The message starts with the cannot string, then has one "- label" line per group, a
        // blank line and the instruction.
        msgBuilder.append(activity.getResources().getString(R.string.cannot));

        // The TreeSet drops duplicate labels and sorts them. Several denied permissions in one
        // group, such as reading and writing external storage, therefore give a single line.
        Set<String> groupNames = new TreeSet<String>();
        for (String p : deniedPermissions) {
            groupNames.add((String) getPermissionGroupName(activity, p));
        }
        for (String g : groupNames) {
            msgBuilder.append("\n");
            msgBuilder.append("- ");
            msgBuilder.append(g);
        }
        msgBuilder.append("\n");
        // The instruction is null when the Settings labels can't be read, and then it is left out.
        CharSequence message = getGoToSettingsInstruction(activity, appName,
                R.string.instructions_to_go_permission);
        if (message != null) {
            msgBuilder.append("\n");
            msgBuilder.append(message);
        }

        builder.setTitle(appName);
        builder.setMessage(msgBuilder.toString());
        // Back can't dismiss the dialog. Cancel finishes the activity, while Settings opens the
        // app details and leaves the activity open.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                goToAppSetting(activity);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    private static void goToAppSetting(Activity activity) {
        final Intent goToSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        goToSettings.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI selects this app's own details page.
        goToSettings.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(goToSettings);
    }

    private static CharSequence getPermissionGroupName(Context context, String permission) {
        PackageManager pm = context.getPackageManager();

        // Returns the label of the permission's group. An unknown permission or group is rethrown
        // as IllegalArgumentException, which escapes showGoToSettingDialog uncaught.
        try {
            PermissionInfo pi = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
            PermissionGroupInfo pgi = pm.getPermissionGroupInfo(pi.group, PackageManager.GET_META_DATA);
            return pgi.loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static CharSequence getAppName(Activity activity) {
        ApplicationInfo activityAppInfo = activity.getApplicationInfo();
        PackageManager pm = activity.getPackageManager();
        return activityAppInfo.loadLabel(pm);
    }

    /**
     * Fills rStringId with four arguments in this order: the Settings label, the app info label,
     * appName and the permissions label. Returns null if any step fails.
     */
    private static String getGoToSettingsInstruction(Context context,
                                                     CharSequence appName,
                                                     int rStringId) {
        String settingPackageName = "com.android.settings";
        String resourcesForNotFoundException = "applications_settings";
        String instructionString = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            Resources settingRes = packageManager.getResourcesForApplication(settingPackageName);

            // label string
            int labelId = settingRes.getIdentifier("settings_label", "string", settingPackageName);
            String settingsLabel = settingRes.getString(labelId);

            int appInfoId = settingRes.getIdentifier(resourcesForNotFoundException, "string", settingPackageName);
            String appInfoLabel = settingRes.getString(appInfoId);

            int permissionId = settingRes.getIdentifier("permissions_label", "string", settingPackageName);
            String permissionLabel = settingRes.getString(permissionId);

            String fullString = context.getString(rStringId,
                    settingsLabel,
                    appInfoLabel,
                    appName,
                    permissionLabel);
            instructionString = fullString;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Settings Package not found" + e);
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "Resource not found, resource name : " + resourcesForNotFoundException);
        } catch (NullPointerException e) {
            Log.w(TAG, "Failed to get resources");
        }

        return instructionString;
    }

}
