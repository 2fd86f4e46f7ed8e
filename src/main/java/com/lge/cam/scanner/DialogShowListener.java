/*
 * Styles the one-button unavailable-camera dialog once it is shown, applying the shared message
 * style and letting the positive button's label take up to two lines.
 */
package com.lge.cam.scanner;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ScannerFragment scanner;

    DialogShowListener(ScannerFragment host) {
        this.scanner = host;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(scanner.getContext(), dialog);
        ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE).setMaxLines(2);
    }
}
