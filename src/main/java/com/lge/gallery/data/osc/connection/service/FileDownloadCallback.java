/*
 * Receives one item's bytes and writes them to its .tmp destination, keeping the service's shared
 * progress fields up to date. onStart opens the stream and records the display name and date
 * taken. onDataReceive writes each chunk and reports progress in tenths of a percent. onComplete
 * either pauses for the user or renames the file and advances currentIndex. onCancelled and
 * onException close the stream and remove the partial file from MediaStore and from disk, then
 * report the outcome.
 */
package com.lge.gallery.data.osc.connection.service;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.listener.DataReceivingListener;
import com.lge.gallery.data.session.MediaException;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.database.PathUtils;
import com.lge.gallery.util.StorageStateManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

class FileDownloadCallback extends DataReceivingListener {
    /**
     * The destination name without its .tmp suffix, used in background notifications.
     */
    private String fileName;
    /**
     * Opened in onStart. It stays null if opening failed, which is why closeStream checks it.
     */
    private FileOutputStream output;
    /**
     * The .tmp destination path given by DownloadRunnable.
     */
    private String path;
    /**
     * Holds the date-taken value read in onStart. ScanCompleteListener writes it into the scanned
     * entry when it is nonzero.
     */
    long mediaSize;

    final OscDownloadService service;

    public FileDownloadCallback(OscDownloadService oscDownloadService, String dstfile) {
        this.service = oscDownloadService;
        this.path = dstfile;
    }

    /**
     * Removes the current item's MediaStore row, matched by _data against
     * downloadedPaths[currentIndex] including .tmp, and then removes the file. Both steps run
     * under the data manager's lock for the accessory camera delete-filter query, so they are
     * serialized with other holders of that lock.
     */
    private void deleteDownloadedFile() {
        AppServices application = (AppServices) this.service.getApplication();
        String accessoryCameraPath = "/local/all/" + PathUtils.encodePath(
                StorageStateManager.getStoragePath(this.service.getApplicationContext(), false)
                        + AccessoryCameraPaths.accessoryCameraDir);
        String query = "/filter/delete/{" + accessoryCameraPath + "}";
        synchronized (application.getDataManager().getLock(query)) {
            int index = this.service.currentIndex;
            Uri uri;
            // In exported mode, or after switching to internal, downloadItems is not consulted and
            // the video table is used.
            if (this.service.mode == OscDownloadService.MODE_EXPORTED || this.service.switchedToInternal) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (this.service.downloadItems.get(index).getMediaType() == MediaType.MEDIA_TYPE_VIDEO) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            // A row count of zero is only logged; the file on disk is still deleted below.
            if (this.service.getContentResolver().delete(uri, "_data=?",
                    new String[]{this.service.downloadedPaths[index]}) == 0) {
                Log.e("OscDownloadService", "Delete query failed.");
            }
            File destFile = new File(this.service.downloadedPaths[index]);
            if (destFile.exists()) {
                destFile.delete();
            }
        }
    }

    public void closeStream() {
        if (this.output != null) {
            try {
                this.output.close();
            } catch (Throwable t) {
                Log.w("OscDownloadService", "close fail", t);
            }
        }
    }

    public void onDataReceive(byte[] data) {
        super.onDataReceive(data);
        // After a cancel or a failed open, chunks are dropped and the client host is reset instead
        // of being written.
        if (this.service.isCancelled) {
            resetHost();
            return;
        }
        try {
            this.output.write(data);
            this.service.downloadedBytes += (long) data.length;
            // Tenths of a percent: 2,500,000 of 10,000,000 bytes gives 250, meaning 25.0%.
            int percent = (int) ((this.service.downloadedBytes * 1000L)
                    / this.service.totalSize);
            // baseBytes holds the last value computed here, so the UI is touched only when that
            // value changes, not on every chunk.
            if (this.service.baseBytes != percent) {
                if (this.service.mode == OscDownloadService.MODE_INTERNAL && this.service.isForeground) {
                    this.service.updateProgressPercent(percent + this.service.pauseOffset);
                } else {
                    // Background progress is the value minus skipCount plus pauseOffset.
                    if (!this.service.isForeground) {
                        OscDownloadService oscDownloadService = this.service;
                        oscDownloadService.updateNotification(
                                (percent - oscDownloadService.skipCount)
                                        + oscDownloadService.pauseOffset, this.fileName,
                                oscDownloadService.currentIndex, oscDownloadService.itemCount);
                    }
                    if (this.service.waitingForUser) {
                        // While the service waits for the user, the growth since the last value is
                        // added to skipCount; going from 300 to 320 adds 20.
                        this.service.skipCount = this.service.skipCount
                                + (percent - this.service.baseBytes);
                    }
                }
            }
            // Stored on every chunk so the next comparison uses this value.
            this.service.baseBytes = percent;
        } catch (IOException e) {
            Log.w("OscDownloadService", "stream write error :" + e.getMessage());
            // Setting isCancelled makes onDataReceive discard any data that still arrives.
            this.service.isCancelled = true;
            resetHost();
            // Stops the transfer, so onComplete does not follow and report the item as downloaded.
            cancel();
            onException(e);
        }
    }

    /** Points the client back at the current item's URI, or at the current URL. */
    private void resetHost() {
        String host;
        if (this.service.mode != OscDownloadService.MODE_EXPORTED && !this.service.switchedToInternal) {
            host = this.service.downloadItems.get(this.service.currentIndex)
                    .getUri().toString();
        } else {
            host = this.service.currentUrl;
        }
        OscClient.getInstance(this.service).setHost(host);
    }

    /**
     * The callback is notified before isDownloading is cleared, because that flag is what allows
     * onCancel to fire. Message 2 shows the cancel toast, and clearing the flag ends the
     * runnable's loop.
     */
    public void onCancelled() {
        super.onCancelled();
        GalleryUtils.closeSilently(this.output);
        deleteDownloadedFile();
        if (this.service.isDownloading && this.service.callback != null) {
            this.service.callback.onCancel();
        }
        this.service.handler.sendEmptyMessage(2);
        this.service.isDownloading = false;
    }

    public void onComplete() {
        super.onComplete();
        GalleryUtils.closeSilently(this.output);
        // While waiting for the user, the item is neither renamed nor counted. The service is
        // marked paused and the .tmp path is opened now in the foreground or kept in resumeUri in
        // the background; StitchCallback.onPathChanged later renames the file and advances the
        // index.
        if (this.service.waitingForUser) {
            synchronized (this) {
                this.service.isPaused = true;
                if (this.service.isForeground) {
                    this.service.downloader.open(this.path, this.service);
                } else {
                    this.service.resumeUri = this.path;
                }
            }
            return;
        }
        // ScanCompleteListener reads mediaSize from this callback after the scan.
        this.service.renameTempFile(this.path, new ScanCompleteListener(this));
        this.service.currentIndex++;
        // Reaching itemCount ends the run. Only internal mode sends the completion callback and
        // the stop message here; exported mode reports through ScanCompleteListener.
        if (this.service.currentIndex == this.service.itemCount) {
            this.service.isDownloading = false;
            if (this.service.mode == OscDownloadService.MODE_INTERNAL) {
                if (!this.service.isForeground) {
                    this.service.showCompletedNotification();
                }
                if (this.service.callback != null) {
                    this.service.callback.onCompleteDownload(this.service.isForeground);
                }
                this.service.handler.sendEmptyMessage(OscDownloadService.MSG_STOP_DOWNLOAD);
            }
        }
    }

    public void onException(Exception error) {
        super.onException(error);
        GalleryUtils.closeSilently(this.output);
        deleteDownloadedFile();
        if (!this.service.isForeground) {
            this.service.showErrorNotification();
        }
        this.service.isDownloading = false;
        // A paused run has the runnable blocked in waitForResume. The stop message closes the
        // downloader, and notifyResume wakes the runnable so it sees isDownloading false and
        // leaves its loop.
        if (this.service.isPaused) {
            this.service.handler.sendEmptyMessage(OscDownloadService.MSG_STOP_DOWNLOAD);
            this.service.notifyResume();
            this.service.isPaused = false;
        }
        if (this.service.mode == OscDownloadService.MODE_EXPORTED) {
            this.service.sendBroadcastAction("com.lge.gallery.data.osc.connection.service.DOWNLOAD_FAILED");
        } else if (this.service.callback != null && this.service.isForeground) {
            ArrayList<MediaItem> undownloadedList = null;
            if (!this.service.switchedToInternal) {
                // The items not yet fetched run from currentIndex to the end; with 5 items failing
                // at index 2 this is items 2, 3 and 4. The list stays null after switching to
                // internal.
                undownloadedList = new ArrayList<>(this.service.downloadItems.subList(
                        this.service.currentIndex, this.service.downloadItems.size()));
            }
            if (error instanceof MediaException) {
                switch (((MediaException) error).getErrorCode()) {
                    // A MediaException with code 1 is reported like the runnable's low-space case,
                    // with no list and code 1.
                    case 1:
                        this.service.callback.onException(error, null, 1);
                        return;
                }
            }
            this.service.callback.onException(error, undownloadedList, 0);
        }
    }

    public void onStart(long totalSize) {
        super.onStart(totalSize);
        String str = null;
        try {
            this.output = new FileOutputStream(this.path);
            String fileName = new File(this.path).getName();
            // Only the last extension is removed, so "a.jpg.tmp" becomes "a.jpg".
            if (fileName.endsWith(".tmp")) {
                str = fileName.substring(0, fileName.lastIndexOf("."));
            } else {
                str = fileName;
            }
            this.fileName = str;
            // Exported mode shows the start toast (message 0) and takes the date from
            // service.dateTaken. Other modes use the current item's date taken.
            if (this.service.mode == OscDownloadService.MODE_EXPORTED) {
                this.service.handler.sendEmptyMessage(0);
                this.mediaSize = this.service.dateTaken;
            } else {
                this.mediaSize = this.service.downloadItems.get(this.service.currentIndex).getDateTaken();
            }
        } catch (FileNotFoundException e) {
            FileNotFoundException ex = e;
            // isCancelled makes onDataReceive drop the chunks that follow, since there is no
            // stream to write them to.
            this.service.isCancelled = true;
            if (this.service.mode == OscDownloadService.MODE_EXPORTED) {
                str = this.service.currentUrl;
            } else {
                str = this.service.downloadItems.get(this.service.currentIndex)
                        .getUri().toString();
            }
            OscClient.getInstance(this.service).setHost(str);
            Log.w("OscDownloadService", "file not found :" + ex.getMessage());
            onException(ex);
        }
    }
}
