/*
 * Click handler that cancels the dialog DmDialogView tracks in mCurrentDialog, which also runs
 * that dialog's own cancel listener; when no dialog is tracked, the click does nothing.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final DmDialogView dialogView;

    CancelClickListener(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialogView.mCurrentDialog != null) {
            dialogView.mCurrentDialog.cancel();
        }
    }
}
