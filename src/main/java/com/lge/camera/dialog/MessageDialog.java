package com.lge.camera.dialog;

import com.lge.camera.res.StringIds;

/**
 * A note with one message and OK (dialog 20: the storage is full).
 */
public class MessageDialog extends DialogBase {
    private final int messageResId;

    public MessageDialog(DialogHost host, int messageResId) {
        super(host);
        this.messageResId = messageResId;
    }

    /** Shows the dialog, or calls onShow when it already shows. */
    public void show() {
        showAlert(StringIds.sp_note_dialog_title_NORMAL, this.messageResId, null);
    }
}
