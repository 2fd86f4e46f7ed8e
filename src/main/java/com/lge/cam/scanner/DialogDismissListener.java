/*
 * Closes the unavailable-camera dialog when its OK button is pressed, taking no other action.
 */
package com.lge.cam.scanner;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ScannerFragment scanner;

    DialogDismissListener(ScannerFragment host) {
        this.scanner = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
