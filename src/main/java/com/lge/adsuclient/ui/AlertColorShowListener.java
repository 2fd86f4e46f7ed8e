/*
 * Applies DmDialogView's styling to an AlertDialog each time it is shown: the message color is set
 * to black, then setButtonsStyle gives the buttons size 17.0 and black.
 */
package com.lge.adsuclient.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

class AlertColorShowListener implements DialogInterface.OnShowListener {
    final DmDialogView dialogView;
    final AlertDialog alertDialog;

    AlertColorShowListener(DmDialogView dialogViewToLink, AlertDialog alertDialogToStyle) {
        dialogView = dialogViewToLink;
        alertDialog = alertDialogToStyle;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        dialogView.setMessageColor(alertDialog, Color.BLACK);
        dialogView.setButtonsStyle(alertDialog, 17.0F, Color.BLACK);
    }
}
