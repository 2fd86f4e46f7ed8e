/*
 * Closes the disconnect dialog without any other action when its cancel button is pressed.
 */
package com.lge.cam.scanner;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ScannerFragment scanner;

    DialogCancelListener(ScannerFragment host) {
        this.scanner = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
