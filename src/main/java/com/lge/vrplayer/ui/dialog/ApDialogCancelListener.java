/*
 * When an option dialog is cancelled, logs and calls onMenuDismissed on the menu callback; the
 * dialog itself is not dismissed here.
 */
package com.lge.vrplayer.ui.dialog;

import android.content.DialogInterface;

import com.lge.vrplayer.util.Logger;

/**
 * Notifies the callback when an option dialog is cancelled
 * 
 */
class ApDialogCancelListener implements DialogInterface.OnCancelListener {
    final OptionMenuDialogs owner;

    ApDialogCancelListener(OptionMenuDialogs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.debug("OptionMenuUIProc", "mAPDialogCancelListner ");

        owner.callback.onMenuDismissed();
    }
}
