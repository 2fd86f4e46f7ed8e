package com.lge.camera.dialog;

import com.lge.camera.res.StringIds;

/**
 * The camera's storage is full (dialog 5).
 */
public class StorageFullDialog extends DialogBase {

    public StorageFullDialog(DialogHost host) {
        super(host);
    }

    /** Shows the dialog, or calls onShow when it already shows. */
    public void show() {
        showAlert(StringIds.sp_storage_full_popup_ics_title_NORMAL,
                StringIds.external_storage_full_msg_for_friends, null);
    }
}
