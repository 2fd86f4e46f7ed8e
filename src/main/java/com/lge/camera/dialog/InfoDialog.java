package com.lge.camera.dialog;

import com.lge.camera.res.StringIds;

/**
 * The location is off: asks to turn it on in the settings (dialog 3); OK closes it, and the
 * module's onDialogDismiss opens the settings.
 */
public class InfoDialog extends DialogBase {

    public InfoDialog(DialogHost host) {
        super(host);
    }

    /** Shows the dialog, or calls onShow when it already shows. */
    public void show() {
        showAlert(StringIds.sp_gps_settings_title_NORMAL, StringIds.sp_gps_setting_msg_NORMAL, null);
    }
}
