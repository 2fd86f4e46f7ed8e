/*
 * Styles a ProgressDialog the same way AlertColorShowListener styles alerts: on each show,
 * DmDialogView sets the message to black and the buttons to size 17.0 and black.
 */
package com.lge.adsuclient.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;

class ProgressColorShowListener implements DialogInterface.OnShowListener {
    final DmDialogView dialogView;
    final ProgressDialog progressDialog;

    ProgressColorShowListener(DmDialogView dialogViewToLink, ProgressDialog progressDialogToStyle) {
        dialogView = dialogViewToLink;
        progressDialog = progressDialogToStyle;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        dialogView.setMessageColor(progressDialog, Color.BLACK);
        dialogView.setButtonsStyle(progressDialog, 17.0F, Color.BLACK);
    }
}
