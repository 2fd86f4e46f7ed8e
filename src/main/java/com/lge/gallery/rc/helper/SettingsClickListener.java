/*
 * Settings button of the permission dialog. It opens this app's details page in system Settings
 * and closes the dialog, but leaves the activity running.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.content.DialogInterface;

final class SettingsClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    SettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.openAppSettings(this.activity);
        dialog.dismiss();
    }
}
