/*
 * Dismiss listener that sets DmDialogView.mUpdateCancelDialog to null, so later reads see null
 * rather than a dismissed dialog; a cancel also dismisses, so this runs then as well.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

import com.lge.adsuclient.util.Logger;

class UpdateCancelDismissListener implements DialogInterface.OnDismissListener {
    final DmDialogView dialogView;

    UpdateCancelDismissListener(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.log(DmDialogView.TAG, 1, " Dismiss Update cancel Dialog");
        dialogView.mUpdateCancelDialog = null;
    }
}
