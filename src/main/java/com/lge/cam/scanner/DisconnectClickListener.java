/*
 * Handles the disconnect dialog's confirm button by dropping the current connection through the
 * shared manager, then emptying the scan list, whose clear also refreshes the view.
 */
package com.lge.cam.scanner;

import android.content.DialogInterface;

import com.lge.octopus.OctopusManager;

class DisconnectClickListener implements DialogInterface.OnClickListener {
    final ScannerFragment scanner;

    DisconnectClickListener(ScannerFragment host) {
        this.scanner = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OctopusManager.get().disconnect();
        scanner.adapter.clear();
    }
}
