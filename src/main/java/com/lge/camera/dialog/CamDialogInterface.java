/*
 * Declares the host operations a camera dialog calls: showing other dialogs, reporting its own
 * showing and dismissal, and changing or enabling setting-menu entries.
 */
package com.lge.camera.dialog;

import android.net.Uri;

import com.lge.camera.app.IModuleBase;

public interface CamDialogInterface extends IModuleBase {
    void childSettingMenuClicked(String key, String value);

    Uri getUri();

    boolean isOrientationLocked();

    void onDialogDismiss();

    void onDialogShowing();

    void setSettingMenuEnable(String key, boolean enable);

    void showDialog(int dialogId);

    void showLocationPermissionRequestDialog();
}
