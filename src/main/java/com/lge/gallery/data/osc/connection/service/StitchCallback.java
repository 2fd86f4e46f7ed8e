/*
 * Listens to the media session that processes an item while the download loop waits paused. It
 * drives foreground progress during processing. When the processed path arrives, it renames and
 * scans the file, wakes the loop, advances currentIndex and finishes the run after the last item.
 * Errors go through the current FileDownloadCallback's onException, so cleanup and reporting are
 * shared with transfer failures.
 */
package com.lge.gallery.data.osc.connection.service;

import android.util.Log;

import com.lge.gallery.data.session.MediaException;
import com.lge.gallery.data.session.listener.MediaSessionListener;

class StitchCallback implements MediaSessionListener {

    final OscDownloadService service;

    StitchCallback(OscDownloadService oscDownloadService) {
        this.service = oscDownloadService;
    }

    public void onReady() {
        Log.d("OscDownloadService", "Start stitching");
        // Clears the .tmp path that onComplete kept in resumeUri in the background.
        this.service.resumeUri = null;
    }

    public void onProgress(int value) {
        if (this.service.isForeground && this.service.isPaused) {
            // updateProgress is given the raw value, and the bar then shows baseBytes plus
            // progressStep plus pauseOffset.
            this.service.updateProgress(value);
            this.service.updateProgressPercent(this.service.baseBytes + this.service.progressStep
                    + this.service.pauseOffset);
        }
    }

    public void onStopped() {
        Log.d("OscDownloadService", "Canceled stitching");
        // The loop is woken without advancing currentIndex or counting the item.
        this.service.notifyResume();
        this.service.isPaused = false;
    }

    public void onPathChanged(String path) {
        int index = this.service.currentIndex;
        // index was read before the increment below, so ScanListener updates this item.
        this.service.renameTempFile(path, new ScanListener(this, index));
        this.service.notifyResume();
        this.service.isPaused = false;
        this.service.progressStep = 0;
        this.service.progressPercent = 0;
        // Called before the increment so the offset grows by the finished item's share.
        addProgress(this.service.currentIndex);
        this.service.currentIndex++;
        if (this.service.currentIndex == this.service.itemCount) {
            this.service.isDownloading = false;
            if (this.service.callback != null) {
                this.service.callback.onCompleteDownload(this.service.isForeground);
            }
            this.service.handler.sendEmptyMessage(OscDownloadService.MSG_STOP_DOWNLOAD);
        }
    }

    public void onError(int errorCode) {
        Log.d("OscDownloadService", "Stitching error code = " + errorCode);
        // A MediaException with code 1 is reported there without the undownloaded list.
        this.service.downloadTask.onException(new MediaException(errorCode));
    }

    private void addProgress(int index) {
        // pauseOffset grows by the item's share of TRANSFER_SCALE, truncated to int; an item
        // holding a fifth of totalSize adds a fifth of TRANSFER_SCALE.
        long progress = this.service.downloadItems.get(index).getSize();
        OscDownloadService oscDownloadService = this.service;
        oscDownloadService.pauseOffset = oscDownloadService.pauseOffset + ((int) ((OscDownloadService.TRANSFER_SCALE * ((float) progress))
                / ((float) this.service.totalSize)));
    }
}
