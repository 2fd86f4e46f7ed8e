package com.lge.gallery.rc.ui.ui2d;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final ScanHandler handler;
    final String path;

    ScanCompletedListener(ScanHandler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        Log.d("ScanningWaitDialog", "onScanCompleted, path = [" + scannedPath + "], uri = [" + uri + "]");
        // a non-null uri means the file was scanned successfully; a file that failed is left out
        // and the next one is scanned all the same
        if (uri != null && path.equals(scannedPath)) {
            handler.dialog.scannedUris.add(uri);
        }
        handler.dialog.handler.sendEmptyMessage(ScanningWaitDialog.MSG_SCAN_NEXT);
    }
}
