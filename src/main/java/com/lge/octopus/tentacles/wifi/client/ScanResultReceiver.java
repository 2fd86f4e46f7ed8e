/*
 * Handles each scan-results broadcast for a WifiScanner: if the target SSID is present the scan
 * ends with success, otherwise rescan either starts another scan or ends it with failure once
 * retries run out.
 */
package com.lge.octopus.tentacles.wifi.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanResultReceiver extends BroadcastReceiver {
    final WifiScanner scanner;

    ScanResultReceiver(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        /**
         *check scan result for looking for destination SSID
         */
        if (scanner.findSsidOnScanResult()) {
            scanner.updateResult(true);
        } else {
            scanner.rescan();
        }
    }

}
