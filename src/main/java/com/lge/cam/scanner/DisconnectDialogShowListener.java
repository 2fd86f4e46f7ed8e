/*
 * Styles the two-button disconnect dialog once it is shown, applying the shared message style and
 * letting both button labels take up to two lines; running on show means the dialog has already
 * built the buttons that getButton returns.
 */
package com.lge.cam.scanner;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class DisconnectDialogShowListener implements DialogInterface.OnShowListener {
    final ScannerFragment scanner;

    DisconnectDialogShowListener(ScannerFragment host) {
        this.scanner = host;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(scanner.getContext(), dialog);
        ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(2);
        ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setMaxLines(2);
    }
}
