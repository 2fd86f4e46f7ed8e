/*
 * Runs after a finished download has been renamed and scanned. It writes the recorded date-taken
 * value into the media entry, and in exported mode it announces completion by toast, broadcast and
 * notification.
 */
package com.lge.gallery.data.osc.connection.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lge.gallery.database.MediaDbUtil;

class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    final FileDownloadCallback owner;

    ScanCompleteListener(FileDownloadCallback type) {
        this.owner = type;
    }

    public void onScanCompleted(String path, Uri uri) {
        // Zero means no date was recorded, so the scanner's own value is kept.
        if (this.owner.mediaSize != 0) {
            MediaDbUtil.updateDateTaken(this.owner.service, uri, this.owner.mediaSize);
        }
        if (this.owner.service.mode == OscDownloadService.MODE_EXPORTED) {
            this.owner.service.handler.sendEmptyMessage(1);
            this.owner.service.sendBroadcastAction("com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED");
            this.owner.service.showDownloadedNotification(uri);
        }
    }
}
