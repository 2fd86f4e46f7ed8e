/*
 * Scans files one at a time for a ScanningWaitDialog. Each MSG_SCAN_NEXT takes the first pending
 * path and passes it to MediaScannerConnection, and that scan's completion listener posts
 * MSG_SCAN_NEXT again. Once no paths remain, MSG_SCAN_DONE dismisses the dialog and passes the
 * collected URIs to the callback.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ScanHandler extends Handler {

    final ScanningWaitDialog dialog;

    ScanHandler(ScanningWaitDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ScanningWaitDialog.MSG_SCAN_NEXT: { // scan next
                // A null or empty list goes straight to done, so the callback still fires, with an
                // empty URI list.
                if (dialog.pendingPaths != null && !dialog.pendingPaths.isEmpty()) {
                    // Removing the head consumes the list the dialog was given.
                    String scanFilePath = dialog.pendingPaths.remove(0);
                    Log.d("ScanningWaitDialog", "scanFile, path = [" + scanFilePath + "]");
                    MediaScannerConnection.scanFile(dialog.getContext(), new String[] {
                        scanFilePath
                    }, null, new ScanCompletedListener(this, scanFilePath));
                } else {
                    dialog.handler.sendEmptyMessage(ScanningWaitDialog.MSG_SCAN_DONE);
                }
                break;
            }
            case ScanningWaitDialog.MSG_SCAN_DONE: { // scan done
                dialog.dismiss();
                ScanCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onUrisReady(dialog.scannedUris);
                }
                break;
            }
            default:
                break;
        }
    }

}
