/*
 * Shows toasts for message codes sent from the download callbacks and stops the downloader, so
 * this work runs on the handler's thread instead of the download thread.
 * FileDownloadCallback.onStart sends 0, ScanCompleteListener sends 1, and onCancelled sends 2;
 * MSG_STOP_DOWNLOAD closes the service's downloader if one is set.
 */
package com.lge.gallery.data.osc.connection.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.resources.Strings;

class DownloadHandler extends Handler {
    final OscDownloadService service;
    boolean stopped = false;

    DownloadHandler(OscDownloadService oscDownloadService) {
        this.service = oscDownloadService;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                Toast.makeText(this.service, GalleryFlavor.getInstance().getMessageStringId(12), 1).show();
                return;
            case 1:
                Toast.makeText(this.service, Strings.sp_downloaded, 1).show();
                // dateTaken is cleared after an exported file's scan, so a later exported download
                // does not read the old value in onStart.
                this.service.dateTaken = 0;
                return;
            case 2:
                Toast.makeText(this.service, Strings.sp_canceled_NORMAL, 0).show();
                return;
            case OscDownloadService.MSG_STOP_DOWNLOAD:
                if (this.service.downloader != null) {
                    this.service.downloader.close();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
