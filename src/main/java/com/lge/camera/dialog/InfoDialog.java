package com.lge.camera.dialog;

import com.lge.camera.res.StringIds;

/**
 * The location is off: asks to turn it on in the settings (dialog 3); OK opens them.
 */
public class InfoDialog extends DialogBase {

    public InfoDialog(DialogHost host) {
        super(host);
    }

    /** Shows the dialog, or calls onShow when it already shows. */
    public void show() {
        showAlert(StringIds.sp_gps_settings_title_NORMAL, StringIds.sp_gps_setting_msg_NORMAL,
                () -> this.host.getActivity().startActivity(new android.content.Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
