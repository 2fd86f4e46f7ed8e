/*
 * On each cancel, builds a new dialog through DmDialogView.createUpdateCancelDialog and shows it;
 * the cancelled dialog argument is not used.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class ReshowCancelListener implements DialogInterface.OnCancelListener {
    final DmDialogView dialogView;

    ReshowCancelListener(DmDialogView dialogViewToLink) {
        dialogView = dialogViewToLink;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialogView.createUpdateCancelDialog().show();
    }
}
