/*
 * Posted by the fragment's startScan to end the scan once its 5000 ms delay runs out.
 */
package com.lge.cam.scanner;

class ScanStopRunnable implements Runnable {
    final ScannerFragment scanner;

    ScanStopRunnable(ScannerFragment host) {
        this.scanner = host;
    }

    @Override
    public void run() {
        scanner.stopScan();
    }
}
