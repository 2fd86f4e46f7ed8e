/*
 * Receives each BLE scan-result broadcast, logs its Bundle, feeds it to the fragment's adapter and
 * refreshes the list only when updateDevice reports a change.
 */
package com.lge.cam.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScanResultReceiver extends BroadcastReceiver {

    final ScannerFragment scanner;

    ScanResultReceiver(ScannerFragment host) {
        this.scanner = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extra = intent.getExtras();
        scanner.logBundle(extra);
        if (scanner.adapter.updateDevice(extra)) {
            scanner.adapter.notifyDataSetChanged();
        }

        // hide the empty view once the first device shows up
        if (scanner.emptyVisibility == View.VISIBLE && scanner.adapter.getCount() > 0) {
            // The cached emptyVisibility field keeps this step from running again for later
            // results.
            scanner.emptyVisibility = View.INVISIBLE;
            scanner.emptyView.setVisibility(scanner.emptyVisibility);
        }
    }
}
