/*
 * What a dialog needs from its owning module beyond ModuleBase: reading and writing settings,
 * updating indicators, show and dismiss notifications, and the orientation lock. The tag-location
 * listeners call setSetting and updateIndicator, and DialogManager checks isOrientationLocked.
 */
package com.lge.camera.dialog;

import android.net.Uri;

import com.lge.camera.app.ModuleBase;

public interface DialogHost extends ModuleBase {
    void setSettingMenuEnable(String key, boolean enabled);

    void onDialogDismiss();

    void onDialogShowing();

    void showDialog(int id);

    Uri getUri();

    void showLocationPermissionRequestDialog();

    boolean isOrientationLocked();

    void childSettingMenuClicked(String key, String value);

    void setSetting(String key, String value, boolean save);

    void updateIndicator(int indicatorId, int signal, boolean visible);
}
