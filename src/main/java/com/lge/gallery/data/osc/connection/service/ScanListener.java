/*
 * Scan callback for an item finished through processing. It copies the item's date taken into the
 * scanned entry, stores the final file length on the MediaItem and passes the path to the service
 * callback.
 */
package com.lge.gallery.data.osc.connection.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lge.gallery.database.MediaDbUtil;

import java.io.File;

class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Captured when the listener is created, because onPathChanged advances currentIndex right
     * after calling renameTempFile.
     */
    final int index;

    final StitchCallback owner;

    ScanListener(StitchCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void onScanCompleted(String path, Uri uri) {
        MediaDbUtil.updateDateTaken(this.owner.service, uri,
                this.owner.service.downloadItems.get(this.index).getDateTaken());
        long length = new File(path).length();
        this.owner.service.downloadItems.get(this.index).setDownloadedSize(length);
        if (this.owner.service.callback != null) {
            this.owner.service.callback.onScanComplete(path);
        }
    }
}
