/*
 * Runs the download loop on a worker thread and fetches the service's items one at a time. It
 * resets the progress counters it shares with the callbacks and turns off auto-disconnect for the
 * whole run. For each index it checks free space and picks a unique .tmp destination, then
 * installs a fresh FileDownloadCallback as service.downloadTask and calls startDownload. The loop
 * ends early once isDownloading is cleared by the callbacks or by a space shortage, and
 * auto-disconnect is turned back on afterwards.
 */
package com.lge.gallery.data.osc.connection.service;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.session.MediaSessionProvider;
import com.lge.gallery.rc.helper.ConnectionHelper;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.util.StorageStateManager;

import java.io.File;

class DownloadRunnable implements Runnable {
    final OscDownloadService service;

    DownloadRunnable(OscDownloadService oscDownloadService) {
        this.service = oscDownloadService;
    }

    public void run() {
        // These counters are read and changed by FileDownloadCallback and StitchCallback, so they
        // start at zero each run.
        this.service.baseBytes = 0;
        this.service.skipCount = 0;
        this.service.progressStep = 0;
        this.service.progressPercent = 0;
        this.service.pauseOffset = 0;
        ConnectionHelper.setAutoDisconnect(this.service.getApplicationContext(), false);
        // isDownloading is checked before every item because onCancelled, onException and the
        // last-item paths in onComplete and onPathChanged clear it.
        for (int i = 0; i < this.service.itemCount && this.service.isDownloading; i++) {
            if (this.service.isPaused) {
                // Blocks until notifyResume, which StitchCallback calls when processing ends and
                // onException calls on failure.
                this.service.waitForResume();
            }
            // Checked again because the wait may have ended on a failure that cleared
            // isDownloading.
            if (this.service.isDownloading) {
                String uri;
                // In exported mode every pass uses the single currentUrl instead of an item URI.
                if (this.service.mode == OscDownloadService.MODE_EXPORTED) {
                    uri = this.service.currentUrl;
                } else {
                    uri = this.service.downloadItems.get(i).getUri().toString();
                }
                if (this.service.mode != OscDownloadService.MODE_EXPORTED) {
                    long estimateStitchedSize;
                    MediaItem mediaItem = this.service.downloadItems.get(i);
                    // An item that needs processing and is supported by the session provider is
                    // checked against its estimated stitched size, not its raw size.
                    if (mediaItem.needsProcessing()
                            && MediaSessionProvider.getInstance().isSupported(mediaItem)) {
                        estimateStitchedSize = OscDownloadManager.estimateStitchedSize(
                                mediaItem.getSize());
                    } else {
                        estimateStitchedSize = mediaItem.getSize();
                    }
                    if (!StorageStateManager.hasEnoughSpaceFor(this.service, false,
                            estimateStitchedSize, 20971520L)) {
                        // A shortage is reported by notification in the background, or through the
                        // callback with code 1 in the foreground, and then the loop stops.
                        if (!this.service.isForeground) {
                            this.service.showErrorNotification();
                        }
                        if (this.service.callback != null && this.service.isForeground) {
                            this.service.callback.onException(new Exception(), null, 1);
                        }
                        this.service.isDownloading = false;
                        break;
                    }
                }
                this.service.downloadedPaths[i] = this.service.getDestinationPath(uri);
                File parentFile = new File(this.service.downloadedPaths[i]).getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // The name is made unique before .tmp is added, so an existing finished file with
                // that name is not written over.
                if (new File(this.service.downloadedPaths[i]).exists()) {
                    this.service.downloadedPaths[i] = this.service.makeUniqueFileName(
                            this.service.downloadedPaths[i]);
                }
                OscDownloadService oscDownloadService = this.service;
                // The bytes go to a .tmp name. onStart strips the suffix for display, and
                // onComplete or onPathChanged passes this path to renameTempFile.
                oscDownloadService.downloadedPaths[i] = oscDownloadService.downloadedPaths[i]
                        + ".tmp";
                // Each item gets its own callback because the callback holds that item's output
                // stream and destination path.
                this.service.downloadTask = new FileDownloadCallback(this.service,
                        this.service.downloadedPaths[i]);
                this.service.startDownload(uri, i);
                // The stream is closed after startDownload returns. Closing a FileOutputStream
                // that is already closed does nothing, and closeStream only logs failures.
                this.service.downloadTask.closeStream();
            }
        }
        ConnectionHelper.setAutoDisconnect(this.service.getApplicationContext(), true);
    }
}
