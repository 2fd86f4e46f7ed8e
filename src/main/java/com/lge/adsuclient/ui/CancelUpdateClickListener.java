/*
 * Click handler that cancels the dialog in DmDialogView.mUpdateCancelDialog, reading the field at
 * click time instead of keeping its own reference.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class CancelUpdateClickListener implements DialogInterface.OnClickListener {
    final DmDialogView dialogView;

    CancelUpdateClickListener(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogView.mUpdateCancelDialog.cancel();
    }
}
